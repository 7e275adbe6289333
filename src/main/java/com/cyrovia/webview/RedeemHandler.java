/*
 * Handles the page's redeem request: with both payload and callback present, it parks the callback
 * under "H5_REDEEMPRODUCT", marks that key as pending and opens the redemption input screen for
 * the product id parsed from the JSON. In callH5Handler this key shares the purchase branch and is
 * answered with the manager's data.
 */
package com.cyrovia.webview;

import android.content.Intent;

import com.cyrovia.bean.purchaseProductBean;
import com.cyrovia.index.trade.InputShuhuiActivty_;
import com.cyrovia.webview.WebViewJavascriptBridge.MessageHandler;
import com.cyrovia.webview.WebViewJavascriptBridge.ResponseCallback;

class RedeemHandler implements MessageHandler {

    final H5BridgeManager proxy;

    RedeemHandler(H5BridgeManager proxy) {
        this.proxy = proxy;
    }

    @Override
    public void handle(String data, ResponseCallback function) {

        if (data != null) {
            if (function != null) {
                proxy.handlers.put("H5_REDEEMPRODUCT", function);

                H5BridgeManager.getInstance().setTitle("H5_REDEEMPRODUCT");
                purchaseProductBean purchaseBean = proxy.gson.fromJson(data, purchaseProductBean.class);
                Intent intent = new Intent(proxy.activity, InputShuhuiActivty_.class);
                intent.putExtra("productId", purchaseBean.getProductId());
                proxy.activity.startActivity(intent);

            }


        }


    }
}
