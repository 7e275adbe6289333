/*
 * Click handler that dismisses the activity's priceDialog field as it stands at click time, so
 * that field must be non-null then.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class HoldDialogDismissClickListener implements View.OnClickListener {
    final HoldForexProductInfoActivity activity;

    HoldDialogDismissClickListener(HoldForexProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.priceDialog.dismiss();
    }
}
