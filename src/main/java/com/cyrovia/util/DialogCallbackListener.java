/*
 * Runs the callback before dismissing and clearing DialogUtils' shared dialog, so a callback that
 * throws leaves the dialog open.
 */
package com.cyrovia.util;

import android.view.View;

final class DialogCallbackListener
        implements View.OnClickListener {

    final ActionCallback callback;

    DialogCallbackListener(ActionCallback callback) {
        this.callback = callback;
    }

    public void onClick(View v) {
        callback.onConfirm();
        DialogUtils.dialog.dismiss();
        DialogUtils.dialog = null;
    }
}
