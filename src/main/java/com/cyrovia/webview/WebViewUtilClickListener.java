/*
 * Forwards clicks on the attached view to the activity's onUtilClick method.
 */
package com.cyrovia.webview;

import android.view.View;

class WebViewUtilClickListener implements View.OnClickListener {
	final WebViewUtilActivity_ activity;

	WebViewUtilClickListener(WebViewUtilActivity_ activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.onUtilClick();
	}
}
