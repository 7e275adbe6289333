/*
 * Fetches an order number before a redemption. onStart shows the loading indicator. A "success"
 * response stores the number in activity.orderNo, reads the trade password from passwordInput and
 * calls submitRedemption with it. Other codes and transport failures only hide the indicator, with
 * no message shown.
 */
package com.cyrovia.index.trade;

import com.cyrovia.bean.getOrderNoBean;
import com.cyrovia.util.JsonResponseHandler;

class RedemptionOrderNoCallback extends JsonResponseHandler<getOrderNoBean> {

        final RedemptionActivty activity;

        RedemptionOrderNoCallback(RedemptionActivty activity) {
            this.activity = activity;
        }

        @Override
        public void onStart() {
            super.onStart();
            activity.showLoading();
        }

        @Override
        public void onData(getOrderNoBean data) {
            if ("success".equals(data.getCode())) {
                activity.orderNo = data.getResult().getOrderNo();
                final String trade = activity.passwordInput.getText().toString();
                activity.submitRedemption(trade);
            } else {
                activity.hideLoading();
            }
        }

        @Override
        public void onMessage(String message) {
            activity.hideLoading();
        }
    }
