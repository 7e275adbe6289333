/*
 * Volley error listener that only writes the error and its stack trace to the log under tag
 * "Error", leaving the screen and any loading indicator as they are.
 */
package com.cyrovia.activity.trade;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BuyErrorLogListener implements Response.ErrorListener {
    final private BuyActivity activity;

    BuyErrorLogListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("Error", volleyError.getMessage(), volleyError);
    }
}
