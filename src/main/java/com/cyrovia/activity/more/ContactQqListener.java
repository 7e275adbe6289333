/*
 * Forwards a click on the QQ row to the about-us screen's contactQq handler, keeping only that
 * activity reference.
 */
package com.cyrovia.activity.more;

import android.view.View;

class ContactQqListener implements android.view.View.OnClickListener {

    private final AboutUsActivity_ activity;

    ContactQqListener(AboutUsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.contactQq();
    }

}
