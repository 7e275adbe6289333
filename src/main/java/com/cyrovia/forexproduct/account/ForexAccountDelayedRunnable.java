/*
 * When run, hands its ForexAccountActivity_ to that class's static access$1800 helper.
 */
package com.cyrovia.forexproduct.account;

class ForexAccountDelayedRunnable implements Runnable {
	final ForexAccountActivity_ activity;

	ForexAccountDelayedRunnable(ForexAccountActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		ForexAccountActivity_.access$1800(activity);
	}

}
