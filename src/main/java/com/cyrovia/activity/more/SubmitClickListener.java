/*
 * Forwards a click on the title bar's record button to the feedback screen's onSubmitClick,
 * keeping only that activity reference.
 */
package com.cyrovia.activity.more;

import android.view.View;

class SubmitClickListener implements android.view.View.OnClickListener {

    private final FeedBackActivity_ activity;

    SubmitClickListener(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onSubmitClick();
    }

}
