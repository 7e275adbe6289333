/*
 * Loads the redemption rate for RedemptionActivty. A "success" response stores the result's redeem
 * rate in the activity's redeemRate and displays it through showRate. Other codes toast the server
 * message, and a transport failure calls showNetworkError.
 */
package com.cyrovia.index.trade;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrovia.bean.getIndexProductInfoBean;
import com.cyrovia.util.Logger;
import com.cyrovia.util.TextResponseHandler;

class RedemptionRateCallback extends TextResponseHandler {

    final RedemptionActivty activity;

    RedemptionRateCallback(RedemptionActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onPercent(int percent) {
        // Progress callbacks clear the loading indicator; onContent does not touch it.
        activity.hideLoading();
    }

    @Override
    public void onContent(String responseContent) {
        Logger.log(activity.logTag, "responseContent>>>" + responseContent);
        Gson gson = new Gson();
        try {
            getIndexProductInfoBean answer = gson.fromJson(responseContent, getIndexProductInfoBean.class);
            if ("success".equals(answer.getCode())) {
                // redeemRate is stored before showRate, so the activity keeps the value for later
                // use as well as displaying it.
                activity.redeemRate = answer.getResult().getRedeemRate();
                activity.showRate(activity.redeemRate);
            } else {
                activity.showToast(answer.getMessage());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Log.e(activity.logTag, "JsonSyntaxException"
                    + e.getLocalizedMessage());
        }
    }

    @Override
    public void onMessage(String message) {
        activity.showNetworkError();
    }
}
