/*
 * Handles the page's purchase request when both payload and callback exist. It parks the callback
 * under "H5_PURCHASEPRODUCT", marks that key as pending, reads the product and sale ids from the
 * JSON and opens the buy-amount screen with them. callH5Handler later answers with the manager's
 * data. A missing payload or callback means no reply and no screen.
 */
package com.cyrovia.webview;

import android.content.Intent;

import com.cyrovia.bean.purchaseProductBean;
import com.cyrovia.index.trade.InputBuyAmountActivity_;
import com.cyrovia.webview.WebViewJavascriptBridge.MessageHandler;
import com.cyrovia.webview.WebViewJavascriptBridge.ResponseCallback;

class PurchaseHandler implements MessageHandler {

    final H5BridgeManager proxy;

    PurchaseHandler(H5BridgeManager proxy) {
        this.proxy = proxy;
    }

    @Override
    public void handle(String data, ResponseCallback function) {
        if (function != null && data != null) {
            proxy.handlers.put("H5_PURCHASEPRODUCT", function);
            H5BridgeManager.getInstance().setTitle("H5_PURCHASEPRODUCT");
            purchaseProductBean purchaseBean = proxy.gson.fromJson(data, purchaseProductBean.class);

            Intent intent = new Intent(proxy.activity, InputBuyAmountActivity_.class);

            intent.putExtra("productId", purchaseBean.getProductId());
            intent.putExtra("productSaleId", purchaseBean.getSaleId());
            proxy.activity.startActivity(intent);

        }


    }
}
