/*
 * Forwards a click on the website row to the about-us screen's openWebsite handler, keeping only
 * that activity reference.
 */
package com.cyrovia.activity.more;

import android.view.View;

class OpenWebListener implements android.view.View.OnClickListener {

    private final AboutUsActivity_ activity;

    OpenWebListener(AboutUsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openWebsite();
    }

}
