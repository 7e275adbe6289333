/*
 * Dismisses the given dialog when clicked; showCounterDialog attaches it to the counter dialog's
 * btn_close view, so that view closes the dialog.
 */
package com.cyrovia.activity.product;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final Dialog dialog;

    DialogDismissListener(ProductDetailActivity activity, Dialog dialog) {
        super();
        this.activity=activity;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
