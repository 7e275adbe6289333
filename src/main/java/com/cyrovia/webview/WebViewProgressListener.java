/*
 * Drives the activity's progress bar from load progress. A value of 100 hides the bar. Any lower
 * value shows the bar if it was invisible and sets it to that value; e.g. 40 shows the bar at 40.
 */
package com.cyrovia.webview;

import android.view.View;

class WebViewProgressListener implements WebViewJavascriptBridge.ProgressCallback {
	final WebViewUtilActivity activity;

	WebViewProgressListener(WebViewUtilActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onProgressChanged(int newProgress) {
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
		} else {
			if (View.INVISIBLE == activity.progressBar.getVisibility()) {//开始加载网页时显示进度条
				activity.progressBar.setVisibility(View.VISIBLE);
			}
			activity.progressBar.setProgress(newProgress);//设置进度值
		}
	}
}
