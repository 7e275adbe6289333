/*
 * Runnable that ends the pull-to-refresh state of the account scroll view by calling
 * onRefreshComplete when run.
 */
package com.cyrovia.forexproduct.account;

class ForexAccountCompleteRunnable implements Runnable {
	final ForexAccountActivity activity;

	ForexAccountCompleteRunnable(ForexAccountActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshScrollView.onRefreshComplete();
	}

}
