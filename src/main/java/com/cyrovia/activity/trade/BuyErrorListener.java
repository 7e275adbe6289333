/*
 * Volley error listener for buy-screen requests: hides the loading indicator first, then shows one
 * fixed network-error message whatever the kind of error.
 */
package com.cyrovia.activity.trade;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BuyErrorListener implements Response.ErrorListener {
    final private BuyActivity activity;

    BuyErrorListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.hideLoading();
        activity.showMessage("网络异常，请重试");
    }
}
