/*
 * Answers the page's app-info request straight away: when the bridge supplies a response callback,
 * it receives the bean that the shared manager builds from fixed app fields and the device's build
 * values.
 */
package com.cyrovia.webview;

import com.cyrovia.util.Logger;
import com.cyrovia.webview.WebViewJavascriptBridge.MessageHandler;
import com.cyrovia.webview.WebViewJavascriptBridge.ResponseCallback;

class AppInfoHandler implements MessageHandler {

    final H5BridgeManager proxy;


    AppInfoHandler(H5BridgeManager proxy) {
        this.proxy = proxy;
    }

    @Override
    public void handle(String data, ResponseCallback function) {
        Logger.log("test", "handler1 got:" + data);
        if (function != null) {

            function.respond(proxy.buildAppInfo());
            return;
        }


    }
}
