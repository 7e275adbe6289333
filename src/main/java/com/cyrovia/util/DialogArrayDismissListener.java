/*
 * Dismisses the dialog held in slot 0 of a one-element array shared with showTipDialog, then
 * clears that slot.
 */
package com.cyrovia.util;

import android.app.Dialog;
import android.view.View;

final class DialogArrayDismissListener
        implements View.OnClickListener {

    final Dialog[] dialog;

    DialogArrayDismissListener(Dialog[] dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog[0].dismiss();
        dialog[0] = null;
    }
}
