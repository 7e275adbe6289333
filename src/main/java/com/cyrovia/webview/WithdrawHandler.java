/*
 * Parks the withdraw callback under "H5_WITHDRAW", marks that key as pending and opens the
 * withdrawal screen; the payload is ignored, and without a callback nothing happens.
 * callH5Handler("H5_WITHDRAW") later answers with the manager's data.
 */
package com.cyrovia.webview;

import android.content.Intent;

import com.cyrovia.activity.trade.ExtractMoneyActivity_;
import com.cyrovia.webview.WebViewJavascriptBridge.MessageHandler;
import com.cyrovia.webview.WebViewJavascriptBridge.ResponseCallback;

class WithdrawHandler implements MessageHandler {

    final H5BridgeManager proxy;

    WithdrawHandler(H5BridgeManager proxy) {
        this.proxy = proxy;
    }

    @Override
    public void handle(String data, ResponseCallback function) {

        if (function != null) {
            proxy.handlers.put("H5_WITHDRAW", function);
            H5BridgeManager.getInstance().setTitle("H5_WITHDRAW");

            Intent intent = new Intent(proxy.activity, ExtractMoneyActivity_.class);
            proxy.activity.startActivity(intent);

        }

    }
}
