/*
 * Opens the account login screen with the "Intent_TYEE" extra set to "H5_REGISTERANDLOGIN", after
 * parking the callback under that key. When callH5Handler later receives H5_LOGIN or H5_REGISTER,
 * this callback gets code 0 or 1 with the stored user key and secret.
 */
package com.cyrovia.webview;

import android.content.Intent;

import com.cyrovia.activity.account.AccountLogicActivity_;
import com.cyrovia.webview.WebViewJavascriptBridge.MessageHandler;
import com.cyrovia.webview.WebViewJavascriptBridge.ResponseCallback;

class RegisterAndLoginHandler implements MessageHandler {

    final H5BridgeManager proxy;

    RegisterAndLoginHandler(H5BridgeManager proxy) {
        this.proxy = proxy;
    }

    @Override
    public void handle(String data, ResponseCallback function) {

        // The payload is ignored; without a callback no screen opens.
        if (function != null) {
            proxy.handlers.put("H5_REGISTERANDLOGIN", function);
            Intent intentZhuType = new Intent(proxy.activity, AccountLogicActivity_.class);
            intentZhuType.putExtra("Intent_TYEE", "H5_REGISTERANDLOGIN");
            H5BridgeManager.getInstance().setTitle("H5_REGISTERANDLOGIN");
            proxy.activity.startActivity(intentZhuType);
        }

    }
}
