/*
 * Answers the page's login check at once with buildLoginStatus: code 0 when the stored login flag
 * is set, -1 otherwise. Without a callback it does nothing.
 */
package com.cyrovia.webview;

import com.cyrovia.webview.WebViewJavascriptBridge.MessageHandler;
import com.cyrovia.webview.WebViewJavascriptBridge.ResponseCallback;

class LoginStatusHandler implements MessageHandler {

    final H5BridgeManager proxy;

    LoginStatusHandler(H5BridgeManager proxy) {
        this.proxy = proxy;
    }

    @Override
    public void handle(String data, ResponseCallback function) {
        if (function != null) {

            function.respond(proxy.buildLoginStatus());
            return;
        }


    }
}
