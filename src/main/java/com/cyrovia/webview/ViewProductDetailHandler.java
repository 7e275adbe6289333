/*
 * Opens a native detail screen chosen by the payload's type string. "1" opens the index product
 * screen with the up and down ids, name and fund code; "2" opens the product detail screen; "3"
 * opens the forex detail screen. Any other type opens nothing. No callback is stored or answered.
 */
package com.cyrovia.webview;

import com.cyrovia.bean.ViewProductDetailBean;
import com.cyrovia.webview.WebViewJavascriptBridge.MessageHandler;
import com.cyrovia.webview.WebViewJavascriptBridge.ResponseCallback;

class ViewProductDetailHandler implements MessageHandler {

    final H5BridgeManager proxy;

    ViewProductDetailHandler(H5BridgeManager proxy) {
        this.proxy = proxy;
    }

    @Override
    public void handle(String data, ResponseCallback function) {
        if (data != null) {
            ViewProductDetailBean viewProductDetailBean = proxy.gson.fromJson(data, ViewProductDetailBean.class);

            if ("1".equals(viewProductDetailBean.getType())) {
                proxy.startProductIndex(viewProductDetailBean.getBuyUpId(), viewProductDetailBean.getBuyDownId(), viewProductDetailBean.getProductName(), viewProductDetailBean.getFundCode());
            } else if ("2".equals(viewProductDetailBean.getType())) {
                // productId arrives as a string and is parsed to an int, e.g. "42" becomes 42; a
                // non-numeric value throws NumberFormatException.
                proxy.startProductDetail(Integer.valueOf(viewProductDetailBean.getProductId()));
            } else if ("3".equals(viewProductDetailBean.getType())) {
                proxy.startForexDetail(viewProductDetailBean.getMasterCode());
            }

        }

    }
}
