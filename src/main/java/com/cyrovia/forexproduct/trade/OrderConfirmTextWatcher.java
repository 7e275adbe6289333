/*
 * Enables the activity's submitButton after an edit only when the text length is at least six.
 */
package com.cyrovia.forexproduct.trade;

import android.text.Editable;
import android.text.TextWatcher;

class OrderConfirmTextWatcher
    implements TextWatcher
{

    /**
     * Set from beforeTextChanged and read in afterTextChanged; the field starts null, so
     * beforeTextChanged must run before afterTextChanged.
     */
    private CharSequence previousText;
    final OrderConfirmActivity activity;

    OrderConfirmTextWatcher(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        previousText = text;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: a length of 5 disables the button, and a length of 6 or more enables it.
        if (previousText.length() >= 6) {
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }
    }
}
