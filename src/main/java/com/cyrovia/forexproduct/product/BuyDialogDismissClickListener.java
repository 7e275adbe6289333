/*
 * Click handler that only dismisses the Dialog given to its constructor and leaves the
 * BuyForexProductActivity itself open.
 */
package com.cyrovia.forexproduct.product;

import android.app.Dialog;
import android.view.View;

class BuyDialogDismissClickListener implements View.OnClickListener {
    final BuyForexProductActivity activity;
    /**
     * The dialog closed on each click.
     */
    final Dialog dialog;

    BuyDialogDismissClickListener(BuyForexProductActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
