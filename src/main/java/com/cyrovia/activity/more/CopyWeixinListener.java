/*
 * Forwards a click on the WeChat row to the about-us screen's copyWeixin handler, keeping only
 * that activity reference.
 */
package com.cyrovia.activity.more;

import android.view.View;

class CopyWeixinListener implements android.view.View.OnClickListener {

    private final AboutUsActivity_ activity;

    CopyWeixinListener(AboutUsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.copyWeixin();
    }

}
