/*
 * Drives the help-center activity's loading dialog from the WebView's progress reports, using a
 * private flag so that showLoading and hideLoading alternate.
 */
package com.cyrovia.activity.more;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the loading dialog while the guide page loads and hides it when loading reaches 100.
 */
class HelpCenterChromeClient extends WebChromeClient {

    final Activity context;
    final HelpCenterActivity activity;
    private boolean loading = false;

    HelpCenterChromeClient(final Activity context, final HelpCenterActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress arrives many times per load. Because of the flag, a sequence such as 10, 40,
        // 80, 100 calls showLoading once, at 10, and hideLoading once, at 100.
        if (newProgress < 100 && !loading) {
            loading = true;
            activity.showLoading();
        } else if (newProgress == 100 && loading) {
            loading = false;
            activity.hideLoading();
        }
    }
}
