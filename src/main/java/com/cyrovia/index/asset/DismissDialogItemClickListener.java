/*
 * Wraps another item click listener so that picking a row in a dialog's list first runs the
 * wrapped handler and then closes the dialog.
 */
package com.cyrovia.index.asset;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class DismissDialogItemClickListener  implements AdapterView.OnItemClickListener {
    final AllIndexAssetActivity activity;
    final AdapterView.OnItemClickListener listener;
    final Dialog dialog;

    DismissDialogItemClickListener( AllIndexAssetActivity activity, AdapterView.OnItemClickListener listener, Dialog dialog)
    {
        this.activity = activity;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The wrapped handler runs first, so the dialog is still open while it runs; the dismiss
        // follows even if that handler started another activity.
        listener.onItemClick(adapterView, view, i, l);
        dialog.dismiss();
    }
}
