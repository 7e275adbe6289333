/*
 * Receives failed account requests for the balance screen and only logs the error under the tag
 * "Error"; the figures and refresh state on screen stay as they were.
 */
package com.cyrovia.activity.asset;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BalanceErrorListener implements Response.ErrorListener {

    final BalanceActivity activity;

    BalanceErrorListener(final BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error", error.getMessage(), error);
    }
}
