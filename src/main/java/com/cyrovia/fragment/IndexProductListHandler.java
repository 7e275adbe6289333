package com.cyrovia.fragment;

import com.cyrovia.bean.getAllIndexProductListBean;
import com.cyrovia.util.JsonResponseHandler;

/**
 * Replaces IndexFragement's product list with each answer, then ends the refresh.
 */
class IndexProductListHandler extends JsonResponseHandler<getAllIndexProductListBean> {

	final IndexFragement fragment;

	IndexProductListHandler(IndexFragement fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMessage(String message) {

	}

	@Override
	public void onData(getAllIndexProductListBean data) {
		// The fragment's list is changed in place, as the adapter reads it; an answer without a
		// result (a failed answer) leaves it empty.
		fragment.products.clear();
		fragment.products.addAll(data.getResult());
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Runs whether the call succeeded or failed, so the refresh indicator always closes.
		fragment.delayedRefresh();
	}
}
