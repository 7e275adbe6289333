/*
 * Dismiss listener that finishes the activity only when isLoaded is true.
 * HoldInfoCloseTraderCallback clears that flag before a close request and sets it again on
 * success.
 */
package com.cyrovia.forexproduct.product;

import android.content.DialogInterface;

class HoldInfoDismissListener implements DialogInterface.OnDismissListener {

    final HoldForexProductInfoActivity activity;

    HoldInfoDismissListener(HoldForexProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.isLoaded) {
            activity.finish();
        }
    }
}
