/*
 * Shows the clear icon of an EditTextWithClear only while the field holds text, checking the field
 * both before and after every edit.
 */
package com.cyrovia.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Clear button shows when there is text in text box
 */
class ClearTextWatcher implements TextWatcher {
    final EditTextWithClear editText;

    ClearTextWatcher(EditTextWithClear ec) {
        this.editText = ec;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // Here getText still returns the text as it was before the edit.
        editText.setClearIconVisible(!TextUtils.isEmpty(editText.getText()));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        /* do nothing */
    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.setClearIconVisible(!TextUtils.isEmpty(editText.getText()));
    }
}
