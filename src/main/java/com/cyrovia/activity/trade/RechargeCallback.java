/*
 * Text response handler for FailActivity's recharge request. It parses the body into a BaseBean
 * with Gson. On a "success" code it returns RESULT_OK with the order number in FailActivity's
 * currentIntent and finishes the activity; every other outcome shows a toast.
 */
package com.cyrovia.activity.trade;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyrovia.bean.BaseBean;
import com.cyrovia.util.TextResponseHandler;

class RechargeCallback extends TextResponseHandler {

    final FailActivity activity;

    RechargeCallback(FailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPercent(int percent) {
    }

    @Override
    public void onMessage(String message) {
        activity.showToast("下单失败" + message);
        activity.hideLoading();
    }

    @Override
    public void onContent(String content) {
        BaseBean bean = new Gson().fromJson(content, BaseBean.class);
        // A null bean counts as failure, and the failure toast then carries no server message.
        if (bean != null && "success".equals(bean.getCode())) {  //success
            // The order number comes from rechargeBean, which OrderNoCallback2 filled earlier.
            activity.currentIntent.putExtra("orderNo", activity.rechargeBean.getOrderNo());
            activity.setResult(Activity.RESULT_OK, activity.currentIntent);
            activity.finish();
        } else {
            activity.showToast("充值失败" + (bean != null ? bean.getMessage() : ""));
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Hides loading after the response, which also covers the failure branch of onContent,
        // since that branch does not hide it itself.
        activity.hideLoading();
    }
}
