/*
 * Forwards a tap on the get-code view to the registration activity's resendCode.
 */
package com.cyrovia.activity.account;

import android.view.View;

class RegistGetCodeListener implements View.OnClickListener {
    final RegistActivity_ activity;

    RegistGetCodeListener(RegistActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resendCode();
    }
}
