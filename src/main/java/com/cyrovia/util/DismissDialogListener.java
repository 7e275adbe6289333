/*
 * Button listener that dismisses DialogUtils' shared dialog and resets the field to null.
 */
package com.cyrovia.util;

import android.view.View;

final class DismissDialogListener
        implements View.OnClickListener {

    DismissDialogListener() {
    }

    public void onClick(View v) {
        DialogUtils.dialog.dismiss();
        DialogUtils.dialog = null;
    }
}
