/*
 * Forwards each click on its view to the password activity's submitPassword; the clicked view is
 * unused.
 */
package com.cyrovia.activity.account;

import android.view.View;

class PassWordNextClickListener implements View.OnClickListener {
    final PassWordActivity_ activity;

    PassWordNextClickListener(PassWordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPassword();
    }
}
