/*
 * Passes each progress value the bridge reports straight to the callback given to initBridge; that
 * callback must be non-null because it is called without a check.
 */
package com.cyrovia.webview;

class ProgressListener implements WebViewJavascriptBridge.ProgressCallback {
    final H5BridgeManager owner;
    final WebViewJavascriptBridge.ProgressCallback callback;

    ProgressListener(H5BridgeManager owner, WebViewJavascriptBridge.ProgressCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void onProgressChanged(int newProgress) {
        callback.onProgressChanged(newProgress);
    }
}
