/*
 * Opens the recharge screen on the page's deposit request after storing the response callback
 * under "H5_DEPOSIT" and marking that key as pending. The payload is ignored. The page is answered
 * later, when callH5Handler("H5_DEPOSIT") sends the manager's current data.
 */
package com.cyrovia.webview;

import android.content.Intent;

import com.cyrovia.activity.trade.RechargeActivity_;
import com.cyrovia.webview.WebViewJavascriptBridge.MessageHandler;
import com.cyrovia.webview.WebViewJavascriptBridge.ResponseCallback;

class DepositHandler implements MessageHandler {

    final H5BridgeManager proxy;

    DepositHandler(H5BridgeManager proxy) {
        this.proxy = proxy;
    }

    @Override
    public void handle(String data, ResponseCallback function) {

        // Without a callback there would be nobody to answer, so no screen is opened.
        if (function != null) {
            proxy.handlers.put("H5_DEPOSIT", function);
            H5BridgeManager.getInstance().setTitle("H5_DEPOSIT");
            Intent rechargeactivitytType = new Intent(proxy.activity, RechargeActivity_.class);

            proxy.activity.startActivity(rechargeactivitytType);

        }

    }
}
