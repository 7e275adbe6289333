/*
 * Forwards a tap on the agreement view to the registration activity's openGuide.
 */
package com.cyrovia.activity.account;

import android.view.View;

class RegistAgreementListener implements View.OnClickListener {
    final RegistActivity_ activity;

    RegistAgreementListener(RegistActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openGuide();
    }
}
