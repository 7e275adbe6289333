/*
 * Handles a failed product request: it logs the error, ends the pull-to-refresh spinner and shows
 * a retry message, leaving the current product and views untouched.
 */
package com.cyrovia.activity.product;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProductErrorListener implements Response.ErrorListener {
    private final ProductDetailActivity activity;

    ProductErrorListener(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error", error.getMessage(), error);
        activity.expandList.onRefreshComplete();
        activity.showMessage("网络请求失败重试");

    }

}
