/*
 * Forwards a click on the welcome row to the about-us screen's openGuide handler, keeping only
 * that activity reference.
 */
package com.cyrovia.activity.more;

import android.view.View;

class OpenGuideListener implements android.view.View.OnClickListener {

    private final AboutUsActivity_ activity;

    OpenGuideListener(AboutUsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openGuide();
    }

}
