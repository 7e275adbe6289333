/*
 * Opens MyRecordActivity_ on click, using as context the ForexAccountActivity held by the refresh
 * listener that created this listener.
 */
package com.cyrovia.forexproduct.account;

import android.content.Intent;
import android.view.View;

class ForexRecordClickListener implements View.OnClickListener {
	final ForexAccountRefreshListener refreshListener;

	ForexRecordClickListener(ForexAccountRefreshListener refreshListener) {
		super();
		this.refreshListener = refreshListener;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(refreshListener.activity,
				MyRecordActivity_.class);
		refreshListener.activity.startActivity(intent);
	}
}
