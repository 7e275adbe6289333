/*
 * Handles each asset record page response for AssetRecordActivity, which owns the records list,
 * adapter, paging fields and pull-to-refresh list. onData merges or replaces the loaded rows, then
 * sets the pull mode from the server total so pull-up is offered only while rows remain.
 * prepareResult ends the refresh indicator.
 */
package com.cyrovia.forexproduct.account;

import android.view.LayoutInflater;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyrovia.R;
import com.cyrovia.bean.forex.get_payment_record;
import com.cyrovia.util.JsonResponseHandler;

class AssetRecordCallback extends JsonResponseHandler<get_payment_record> {
	final AssetRecordActivity activity;

	AssetRecordCallback(AssetRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onData(get_payment_record result) {
		if ("success".equals(result.getCode())) {
			if (result.getResult().getList() != null) {
				// loadingMore is set by AssetRecordRefreshListener: true on pull-up, so the page
				// is appended, and false on pull-down, so the list is replaced.
				if (activity.loadingMore) {
					activity.records.addAll(result.getResult().getList());

				} else {
					activity.records.clear();
					activity.records.addAll(result.getResult().getList());
				}
				activity.adapter.notifyDataSetChanged();
			}
			activity.totalCount = result.getResult().getTotalCount();
			// Example: a total of 45 with 40 loaded keeps pull-up enabled; with 45 loaded, only
			// pull-down remains.
			if (activity.totalCount > activity.records.size()) {
				activity.recordListView.setMode(PullToRefreshBase.Mode.BOTH);
			} else {
				activity.recordListView
						.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			if (activity.records.size() == 0) {
				activity.recordListView
						.setEmptyView(LayoutInflater.from(activity).inflate(
								R.layout.no_record, null));
			}
		} else {
			activity.showMessage(result.getMessage());
		}
	}

	@Override
	public void onMessage(String message) {
		activity.showToast(message);
	}

	@Override
	public void prepareResult() {
		super.prepareResult();
		activity.recordListView.onRefreshComplete();
	}

}
