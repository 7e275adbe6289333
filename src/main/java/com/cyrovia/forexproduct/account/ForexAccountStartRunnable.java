/*
 * Runnable that calls startRefreshing on the ForexAccountActivity when run.
 */
package com.cyrovia.forexproduct.account;

class ForexAccountStartRunnable implements Runnable {
	final ForexAccountActivity activity;

	ForexAccountStartRunnable(ForexAccountActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startRefreshing();
	}

}
