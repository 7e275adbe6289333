/*
 * Forwards a click on the attached view to the activity's static back-click routine, passing along
 * the activity this listener was built with.
 */
package com.cyrovia.webview;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final WebViewUtilActivity activity;

	BackClickListener(WebViewUtilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WebViewUtilActivity.handleBackClick(activity);
	}
}
