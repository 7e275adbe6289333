/*
 * Handles a pull on the account scroll view. When online with an mt4Id above zero, it refreshes
 * the account and shows the records button; when offline, it shows a connection error.
 */
package com.cyrovia.forexproduct.account;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyrovia.util.NetworkUtil;

class ForexAccountRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ScrollView> {
	final ForexAccountActivity activity;

	ForexAccountRefreshListener(ForexAccountActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (NetworkUtil.isConnected()) {
			// The cast assumes mt4Id is stored as an Integer; an id of zero or below starts
			// nothing.
			if ((Integer) activity.sessionManager.mt4Id().get() > 0) {
				activity.refreshAccount();
				activity.showRecordButtonWithListener("记录",
						new ForexRecordClickListener(this));
			}
		} else {
			activity.showMessage("网络连接失败，请检查网络");
		}
	}

}
