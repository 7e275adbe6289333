/*
 * Parses the page's chosen coupon from JSON and posts it on the default EventBus, which delivers
 * it to subscribers of that bean type. It then finishes the manager's activity. The response
 * callback is neither answered nor stored, and a null payload does nothing.
 */
package com.cyrovia.webview;

import com.google.gson.Gson;
import com.cyrovia.bean.selectedCouponBean;
import com.cyrovia.webview.WebViewJavascriptBridge.MessageHandler;
import com.cyrovia.webview.WebViewJavascriptBridge.ResponseCallback;

import org.greenrobot.eventbus.EventBus;

class SelectedCouponHandler implements MessageHandler {

    final H5BridgeManager proxy;

    SelectedCouponHandler(H5BridgeManager proxy) {
        this.proxy = proxy;
    }

    @Override
    public void handle(String data, ResponseCallback function) {
        if (data != null) {

            Gson gson = new Gson();

            selectedCouponBean bean = gson.fromJson(data, selectedCouponBean.class);

            H5BridgeManager.getInstance().setTitle(" H5_SELECTEDCOUPON");

            // hand the selected coupon over via the event bus, then close this page
            EventBus.getDefault().post(bean);
            proxy.activity.finish();

        }
    }
}
