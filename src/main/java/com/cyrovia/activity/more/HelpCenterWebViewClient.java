/*
 * Navigation client for the help-center WebView that keeps every followed link in that same view.
 */
package com.cyrovia.activity.more;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the guide's links inside the same WebView.
 */
class HelpCenterWebViewClient extends WebViewClient {

    final Activity context;
    final HelpCenterActivity activity;

    HelpCenterWebViewClient(final Activity context, final HelpCenterActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true tells the WebView the navigation is handled, so
        // it is not passed to another app.
        view.loadUrl(url);
        return true;
    }
}
