package com.cyrovia.activity.more;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens links inside this WebView, so back can walk its history.
 */
class MessageDetailWebViewClient extends WebViewClient {

    final MessageDetailActivity activity;

    MessageDetailWebViewClient(final MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loadUrl keeps navigation inside this view and its history.
        view.loadUrl(url);
        return true;
    }
}
