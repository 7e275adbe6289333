package com.cyrovia.fragment;

import com.cyrovia.bean.getAllIndexProductListBean;
import com.cyrovia.util.JsonResponseHandler;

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
		// The fragment's list is replaced with a new one. The adapter only picks up the new data
		// if it reads fragment.products directly.
		fragment.products = data.getResult();
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Runs whether the call succeeded or failed, so the refresh indicator always closes.
		fragment.delayedRefresh();
	}
}
