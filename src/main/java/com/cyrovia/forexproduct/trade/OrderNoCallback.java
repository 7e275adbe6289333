/*
 * Fetches an order number for OrderConfirmActivity before submission. The loader is shown before
 * the request. A "success" reply stores the number in the activity's smsCode field and calls
 * submitOrder. A failure shows a fixed retry message and hides the loader.
 */
package com.cyrovia.forexproduct.trade;

import com.cyrovia.bean.getOrderNoBean;
import com.cyrovia.util.JsonResponseHandler;

class OrderNoCallback
            extends JsonResponseHandler<getOrderNoBean> {

            final OrderConfirmActivity activity;

    OrderNoCallback(OrderConfirmActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onData(getOrderNoBean data) {
            if ("success".equals(data.getCode())) {
                ((OrderConfirmActivity) activity).smsCode = data.getResult().getOrderNo();
                // The number is stored first, so it is already in place when submitOrder runs.
                activity.submitOrder();
            } else {

                activity.showMessage("获取订单号失败，请重试。");
                activity.hideLoading();
            }
        }

        /**
         * A transport message only hides the loader; its text is never shown.
         */
        @Override
        public void onMessage(String message) {
            activity.hideLoading();
        }

        @Override
        public void onFinish() {
            super.onFinish();

        }

    @Override
    public void beforeRequest() {
        super.beforeRequest();
        activity.showLoading();
    }
}
