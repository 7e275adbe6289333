/*
 * Reacts to a failed Volley request by calling the fragment's refreshDelayed, the same step a
 * successful response ends with. The error itself is neither shown nor logged.
 */
package com.cyrovia.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FixedProductErrorListener implements Response.ErrorListener {
    final FixedProductFragement fragment;

    FixedProductErrorListener(FixedProductFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.refreshDelayed();
    }
}
