/*
 * Chrome client of the message-detail screen; the progress subclass reuses its activity field.
 */
package com.cyrovia.activity.more;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's own title when the caller gave none.
 */
class MessageDetailChromeClient extends WebChromeClient {

    final MessageDetailActivity activity;

    MessageDetailChromeClient(final MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Only when activity.title is null does each received page title reach the title bar, with
        // later pages overwriting earlier titles.
        if (activity.title == null) {
            activity.setTitleText(title);
        }
    }
}
