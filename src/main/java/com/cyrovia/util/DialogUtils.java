/*
 * Shows one-button prompt dialogs titled 提示 and throttles rapid clicks. showDialog and
 * showDialogWithCallback share one static dialog: each dismisses the previous one before building
 * a new one, and their button listeners dismiss it and set the field back to null. showTipDialog
 * builds a separate dialog that it never stores in the field, so it can appear on top of the
 * shared one. isRapidClick, showDialog, showDialogWithCallback and dismissDialog are synchronized
 * on the class; showTipDialog is not.
 */
package com.cyrovia.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.cyrovia.R;

public class DialogUtils {
    /**
     * Package-private so the button listeners in this package can dismiss it and reset it to null.
     */
    static Dialog dialog = null;
    private static long lastClickTime= 0;

    /**
     * The stamp moves only on an accepted click, and starts at 0 so the first call returns false;
     * taps at 0, 300 and 600 ms give false, true, false, since the third is 600 ms after the last
     * accepted tap.
     */
    public synchronized static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        // 2次点击间隔<500认为是快速点击
        if(currentTime-lastClickTime<500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Does nothing for a null or empty message; the button runs the callback and then closes the
     * dialog.
     */
    public synchronized static void showDialogWithCallback(String s, Context context, final ActionCallback callback) {
        try {
            if (!TextUtils.isEmpty(s)) {
                WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int displayWidth = wManager.getDefaultDisplay().getWidth();
                int displayHeight = wManager.getDefaultDisplay().getHeight();
                // Closes the previous shared dialog first so the older one does not stay on screen
                // under the new one.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = new Dialog(context, R.style.MyDialog);
                } else {
                    dialog = new Dialog(context, R.style.MyDialog);
                }
                LayoutInflater inflater = LayoutInflater.from(context);
                View layout = inflater.inflate(R.layout.layout_dialog, null);
                TextView title = (TextView) layout.findViewById(R.id.title);
                TextView message = (TextView) layout.findViewById(R.id.message);
                TextView btn = (TextView) layout.findViewById(R.id.btn);
                dialog.setContentView(layout);
                title.setText("提示");
                message.setText(s);
                btn.setOnClickListener(new DialogCallbackListener(callback));
                LayoutParams p = dialog.getWindow().getAttributes();
                // Integer division comes first: a 1080 px display gives 1080 / 4 * 3 = 810 px, and
                // 1081 px also gives 810.
                p.width = displayWidth / 4 * 3;
                p.height = LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(p);
                dialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same build as showDialogWithCallback, but the button only dismisses the shared dialog and
     * resets the field.
     */
    public synchronized static void showDialog(String s, Context context) {
        try {
            if (!TextUtils.isEmpty(s)) {
                WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int displayWidth = wManager.getDefaultDisplay().getWidth();
                int displayHeight = wManager.getDefaultDisplay().getHeight();
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = new Dialog(context, R.style.MyDialog);
                } else {
                    dialog = new Dialog(context, R.style.MyDialog);
                }
                LayoutInflater inflater = LayoutInflater.from(context);
                View layout = inflater.inflate(R.layout.layout_dialog, null);
                TextView title = (TextView) layout.findViewById(R.id.title);
                TextView message = (TextView) layout.findViewById(R.id.message);
                TextView btn = (TextView) layout.findViewById(R.id.btn);
                dialog.setContentView(layout);
                title.setText("提示");
                message.setText(s);
                btn.setOnClickListener(new DismissDialogListener());
                LayoutParams p = dialog.getWindow().getAttributes();
                p.width = displayWidth / 4 * 3;
                p.height = LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(p);
                dialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the field is already null.
     */
    public synchronized static void dismissDialog(){
        if(dialog!=null){
            dialog.dismiss();
            dialog=null;
        }
    }

    /**
     * Not synchronized and never stored in the static field, so dismissDialog and later showDialog
     * calls never close this dialog.
     */
    public static void showTipDialog(String s, Context context) {
        try {
            if (!TextUtils.isEmpty(s)) {
                WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int displayWidth = wManager.getDefaultDisplay().getWidth();
                int displayHeight = wManager.getDefaultDisplay().getHeight();
                // A one-element array lets the listener dismiss this dialog and clear the
                // reference after this method has returned.
                final Dialog dialog[] = {new Dialog(context, R.style.MyDialog)};
                LayoutInflater inflater = LayoutInflater.from(context);
                View layout = inflater.inflate(R.layout.layout_dialog, null);
                TextView title = (TextView) layout.findViewById(R.id.title);
                TextView message = (TextView) layout.findViewById(R.id.message);
                TextView btn = (TextView) layout.findViewById(R.id.btn);
                dialog[0].setContentView(layout);
                title.setText("提示");
                message.setText(s);
                btn.setOnClickListener(new DialogArrayDismissListener(dialog));
                LayoutParams p = dialog[0].getWindow().getAttributes();
                p.width = displayWidth / 4 * 3;
                p.height = LayoutParams.WRAP_CONTENT;
                dialog[0].getWindow().setAttributes(p);
                dialog[0].show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
