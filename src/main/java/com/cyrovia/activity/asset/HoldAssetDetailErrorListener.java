/*
 * Logs a failed holdings-detail request for HoldAssetActivity and completes the refresh, so the
 * pull indicator stops while the rows on screen stay unchanged.
 */
package com.cyrovia.activity.asset;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HoldAssetDetailErrorListener implements Response.ErrorListener {

    final HoldAssetActivity activity;

    HoldAssetDetailErrorListener(final HoldAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error", error.getMessage(), error);
        activity.refreshView.onRefreshComplete();
    }
}
