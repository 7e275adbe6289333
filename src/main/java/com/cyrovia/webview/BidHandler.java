/*
 * Handles the page's bid request by parking its response callback under "H5_BIDPRODUCT" in the
 * manager's shared map and marking that key as the pending action. It then opens the buy screen
 * for the product id read from the JSON payload. callH5Handler answers the parked callback later
 * with the manager's data.
 */
package com.cyrovia.webview;

import android.content.Intent;

import com.cyrovia.activity.trade.BuyActivity_;
import com.cyrovia.bean.purchaseProductBean;
import com.cyrovia.webview.WebViewJavascriptBridge.MessageHandler;
import com.cyrovia.webview.WebViewJavascriptBridge.ResponseCallback;

class BidHandler implements MessageHandler {

    final H5BridgeManager proxy;


    BidHandler(H5BridgeManager proxy) {
        this.proxy = proxy;
    }

    @Override
    public void handle(String data, ResponseCallback function) {

        // Both payload and callback must be present; otherwise nothing is stored, no screen opens
        // and the page gets no reply.
        if (data != null) {
            if (function != null) {
                proxy.handlers.put("H5_BIDPRODUCT", function);

                H5BridgeManager.getInstance().setTitle("H5_BIDPRODUCT");
                purchaseProductBean purchaseBean = proxy.gson.fromJson(data, purchaseProductBean.class);
                Intent intent = new Intent(proxy.activity, BuyActivity_.class);
                intent.putExtra("productId", purchaseBean.getProductId());
                proxy.activity.startActivity(intent);

            }


        }


    }
}
