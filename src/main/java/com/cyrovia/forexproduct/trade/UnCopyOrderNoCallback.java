/*
 * Fetches an order number for UnCopyMasterActivity. The loader is shown when the request starts. A
 * "success" reply stores the number in orderNo and calls submitUncopy. A failure shows a fixed
 * retry message and hides the loader.
 */
package com.cyrovia.forexproduct.trade;

import com.cyrovia.bean.getOrderNoBean;
import com.cyrovia.util.JsonResponseHandler;

class UnCopyOrderNoCallback
            extends JsonResponseHandler<getOrderNoBean> {

         final UnCopyMasterActivity activity;

         UnCopyOrderNoCallback(UnCopyMasterActivity activity) {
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
                ((UnCopyMasterActivity) activity).orderNo = data.getResult().getOrderNo();
                // On success the loader stays visible, because the cancel request follows at once.
                activity.submitUncopy();
            } else {

                activity.showMessage("获取订单号失败，请重试。");
                activity.hideLoading();
            }
        }

        @Override
        public void onMessage(String message) {
            // A transport message hides the loader without showing its text.
            activity.hideLoading();
        }

        @Override
        public void onFinish() {
            super.onFinish();

        }


    }
