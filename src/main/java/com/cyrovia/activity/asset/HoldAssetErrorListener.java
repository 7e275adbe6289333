/*
 * Logs a failed holdings-summary request under the tag "Error"; the summary figures and the
 * refresh indicator are left untouched.
 */
package com.cyrovia.activity.asset;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HoldAssetErrorListener implements Response.ErrorListener {

    final HoldAssetActivity activity;

    HoldAssetErrorListener(final HoldAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error", error.getMessage(), error);
    }
}
