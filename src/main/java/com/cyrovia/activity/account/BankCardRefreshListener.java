/*
 * Handles a pull gesture on the bank card list by asking the activity to reload its cards and then
 * to complete the refresh, in that order.
 */
package com.cyrovia.activity.account;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BankCardRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final MangeBankCardList activity;

	BankCardRefreshListener(MangeBankCardList activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> arg0) {
		
		
		activity.loadBankCards();
		activity.completeRefresh();
	}

};
