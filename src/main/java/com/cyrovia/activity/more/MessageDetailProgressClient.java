package com.cyrovia.activity.more;

import android.webkit.WebView;

/**
 * Shows the loading dialog while the page loads and hides it when loading reaches 100.
 */
class MessageDetailProgressClient extends MessageDetailChromeClient {

    /**
     * This flag keeps showLoading and hideLoading to one call each per load.
     */
    private boolean loading = false;

    MessageDetailProgressClient(final MessageDetailActivity activity) {
        super(activity);
    }

    /**
     * Title handling is inherited unchanged; only progress handling is added here.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // For example, progress 30 then 70 shows the dialog once, and 100 hides it once.
        if (newProgress < 100 && !loading) {
            loading = true;
            activity.showLoading();
        } else if (newProgress == 100 && loading) {
            loading = false;
            activity.hideLoading();
        }
    }
}
