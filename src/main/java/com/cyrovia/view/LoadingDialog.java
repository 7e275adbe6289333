/*
 * Shows a single loading dialog, built from the dialog_loading layout and held in static fields,
 * and dismisses it on request. dismissLoading clears both fields.
 */
package com.cyrovia.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrovia.R;

/**
 * a loading dialog
 */
public class LoadingDialog {
    public static Dialog dialog;
    private static Context dialogContext;

    public static Dialog showLoading(Context context) {
        // The layout is inflated on every call but used only when a new dialog is built.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_loading_view);

        // One static dialog is shared across calls made with the same context; a different context
        // gets a fresh dialog.
        if (dialog == null || dialogContext != context) {
            // 创建自定义样式dialog
            dialog = new Dialog(context, R.style.MyDialogStyle);
            dialogContext = context;
            // The back key can cancel the dialog, but touches outside it do not.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (dialog.isShowing()) {
            dialog.cancel();
            dialog.dismiss();
        }
        if (dialog != null) {
            dialog.cancel();
            dialog.dismiss();
        }
        dialog.show();

        return dialog;
    }

    public static void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the context as well means the next showLoading always builds a new dialog.
            dialog = null;
            dialogContext = null;
        }
    }

}
