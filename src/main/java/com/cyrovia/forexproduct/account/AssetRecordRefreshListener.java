/*
 * Turns pulls on the asset record list into requests. Pull-down restarts from the first page
 * through reload, and pull-up asks for the next page number with the same page size.
 */
package com.cyrovia.forexproduct.account;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AssetRecordRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	final AssetRecordActivity activity;

	AssetRecordRefreshListener(AssetRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadingMore = false;
		activity.reload();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadingMore = true;
		// Pull-up fetches only when the server total exceeds the loaded rows; otherwise no request
		// is made.
		if (activity.totalCount > activity.records.size()) {
			activity.pageNumber++;
			activity.loadPage(activity.pageNumber, activity.pageSize);
		}
	}

}
