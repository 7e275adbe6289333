/*
 * Forwards a click on the phone row to the about-us screen's callPhone handler, keeping only that
 * activity reference.
 */
package com.cyrovia.activity.more;

import android.view.View;

class CallPhoneListener implements android.view.View.OnClickListener {

    private final AboutUsActivity_ activity;

    CallPhoneListener(AboutUsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.callPhone();
    }

}
