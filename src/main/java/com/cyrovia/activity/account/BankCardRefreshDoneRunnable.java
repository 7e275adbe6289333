/*
 * Runnable that ends the pull-to-refresh state of the bank card list on the activity it holds.
 */
package com.cyrovia.activity.account;

class BankCardRefreshDoneRunnable implements Runnable {

	final MangeBankCardList activity;

	BankCardRefreshDoneRunnable(MangeBankCardList activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.onRefreshComplete();
	}

};
