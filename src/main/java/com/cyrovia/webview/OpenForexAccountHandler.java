/*
 * Routes the page's open-forex-account request to the next step of account setup. It parks the
 * callback under "H5_OPENFOREXACCOUNT", which callH5Handler later answers with the manager's data,
 * and sets debugMode on the application instance. A logged-in user is sent according to the stored
 * status number: 1 to trade password setup, 2 to name identification, 3 to bank card binding and 4
 * to the forex account screen. Any other status opens nothing. A logged-out user goes to the
 * account login screen instead.
 */
package com.cyrovia.webview;

import android.content.Intent;

import com.cyrovia.MainApplication;
import com.cyrovia.MainApplication_;
import com.cyrovia.activity.account.AccountLogicActivity_;
import com.cyrovia.activity.account.NameidentificationAty_;
import com.cyrovia.activity.account.SetBankID_;
import com.cyrovia.activity.account.SettradePass_;
import com.cyrovia.forexproduct.account.OpenForexAccount_;
import com.cyrovia.webview.WebViewJavascriptBridge.MessageHandler;
import com.cyrovia.webview.WebViewJavascriptBridge.ResponseCallback;

class OpenForexAccountHandler implements MessageHandler {

    final H5BridgeManager proxy;

    OpenForexAccountHandler(H5BridgeManager proxy) {
        this.proxy = proxy;
    }

    @Override
    public void handle(String data, ResponseCallback function) {
        if (function != null) {
            proxy.handlers.put("H5_OPENFOREXACCOUNT", function);
            H5BridgeManager.getInstance().setTitle("H5_OPENFOREXACCOUNT");
            //1		设置密码
            //2		开通资金账户
            //3		绑定银行卡
            //4		开通外汇账户
            MainApplication app = MainApplication_.getInstance();
            app.debugMode = true;
            // Login is checked before status, so a logged-out user is sent to login rather than to
            // a setup step.
            if (proxy.accountManager.LoginState().get()) {
                // UserStatus is read again for each comparison, and the chain stops at the first
                // match; e.g. status 3 opens only the bank card screen.
                if (1 == proxy.accountManager.UserStatus().get()) {
                    Intent intentSetPassWord = new Intent(proxy.activity, SettradePass_.class);
                    proxy.activity.startActivity(intentSetPassWord);
                } else if (2 == proxy.accountManager.UserStatus().get()) {
                    Intent intentSetPassWord = new Intent(proxy.activity, NameidentificationAty_.class);
                    proxy.activity.startActivity(intentSetPassWord);
                } else if (3 == proxy.accountManager.UserStatus().get()) {
                    // Sets debugMode on the application singleton again just before opening the
                    // bank card screen.
                    app = MainApplication_.getInstance();
                    app.debugMode = true;
                    Intent intentSetPassWord = new Intent(proxy.activity, SetBankID_.class);
                    proxy.activity.startActivity(intentSetPassWord);
                } else if (4 == proxy.accountManager.UserStatus().get()) {
                    Intent intentSetPassWord = new Intent(proxy.activity, OpenForexAccount_.class);
                    proxy.activity.startActivity(intentSetPassWord);
                }
            } else {
                Intent intentSetPassWord = new Intent(proxy.activity, AccountLogicActivity_.class);
                proxy.activity.startActivity(intentSetPassWord);
            }
        }
    }
}
