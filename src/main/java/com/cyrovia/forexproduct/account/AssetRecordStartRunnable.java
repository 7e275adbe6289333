/*
 * When run, passes its AssetRecordActivity_ to that class's static access$1800 helper.
 */
package com.cyrovia.forexproduct.account;

class AssetRecordStartRunnable implements Runnable {
	final AssetRecordActivity_ activity;

	AssetRecordStartRunnable(AssetRecordActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		AssetRecordActivity_.access$1800(activity);
	}

}
