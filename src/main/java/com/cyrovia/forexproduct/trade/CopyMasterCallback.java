/*
 * Handles the server reply to a copy-master request for OrderConfirmActivity. On a "success" code
 * it hides the loader, marks the app as logged in, opens CopyResultActivity_ with isSuccess true
 * and the activity's orderBean, then finishes the confirm screen. Any other code hides the loader
 * and shows the server's message.
 */
package com.cyrovia.forexproduct.trade;

import android.content.Intent;

import com.cyrovia.MainApplication_;
import com.cyrovia.bean.copyMasterBean;
import com.cyrovia.util.JsonResponseHandler;

class CopyMasterCallback
            extends JsonResponseHandler<copyMasterBean> {

        final OrderConfirmActivity activity;

         CopyMasterCallback(OrderConfirmActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onData(copyMasterBean data) {
            if ("success".equals(data.getCode())) {
                activity.hideLoading();
                MainApplication_.getInstance().setLoggedIn(true);
                Intent intent = new Intent(activity,CopyResultActivity_.class);
                intent.putExtra("isSuccess",true);
                // The order passed on under mForcexorderBean is the one OrderConfirmActivity_ read
                // from its own launch intent under the same key.
                intent.putExtra("mForcexorderBean",activity.orderBean);
                activity.startActivity(intent);
                activity.finish();

            } else {
                activity.hideLoading();
                activity.showMessage(data.getMessage());
            }
        }

        @Override
        public void onMessage(String message) {
            // Unlike the failure branch of onData, this path shows the text but does not call
            // hideLoading.
            activity.showMessage(message);
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    }
