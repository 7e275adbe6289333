/*
 * Opens another web page screen for the URL in the JSON payload, passing it as the "url" extra. It
 * marks "H5_OPENNEWWEBVIEW" as the pending action but stores no callback, so a later callH5Handler
 * with that key finds nothing parked by this handler.
 */
package com.cyrovia.webview;

import android.content.Intent;

import com.google.gson.Gson;
import com.cyrovia.bean.openNewWebViewBean;
import com.cyrovia.webview.WebViewJavascriptBridge.MessageHandler;
import com.cyrovia.webview.WebViewJavascriptBridge.ResponseCallback;

class OpenNewWebViewHandler implements MessageHandler {

    final H5BridgeManager proxy;

    OpenNewWebViewHandler(H5BridgeManager proxy) {
        this.proxy = proxy;
    }

    @Override
    public void handle(String data, ResponseCallback function) {
        if (data != null) {

            // Parses with a local Gson instance rather than the manager's.
            Gson gson = new Gson();

            openNewWebViewBean openWebViewBean = gson.fromJson(data, openNewWebViewBean.class);

            H5BridgeManager.getInstance().setTitle("H5_OPENNEWWEBVIEW");

            Intent intentSetPassWord = new Intent(proxy.activity, WebViewUtilActivity_.class);

            intentSetPassWord.putExtra("url", openWebViewBean.getURLString());

            proxy.activity.startActivity(intentSetPassWord);

        }
    }
}
