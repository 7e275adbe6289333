/*
 * Click handler that dismisses the given dialog and then finishes the
 * HoldForexProductInfoActivity, so one tap closes both the dialog and the screen.
 */
package com.cyrovia.forexproduct.product;

import android.app.Dialog;
import android.view.View;

class HoldInfoDismissClickListener implements View.OnClickListener {

    final HoldForexProductInfoActivity activity;
    final Dialog dialog;

    HoldInfoDismissClickListener(HoldForexProductInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
