/*
 * Single-method callback that DialogCallbackListener runs when the dialog button is clicked.
 */
package com.cyrovia.util;

public interface ActionCallback {
    public void onConfirm();
}
