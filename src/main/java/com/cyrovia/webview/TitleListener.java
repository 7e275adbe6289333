/*
 * Copies each page title reported by the bridge into the manager's title view, and skips it when
 * init was used without a view.
 */
package com.cyrovia.webview;

class TitleListener implements WebViewJavascriptBridge.TitleCallback {
    final H5BridgeManager proxy;

    TitleListener(H5BridgeManager proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onTitleChanged(String title) {
        if (proxy.titleView != null) {
            proxy.titleView.setText(title);
        }
    }
}
