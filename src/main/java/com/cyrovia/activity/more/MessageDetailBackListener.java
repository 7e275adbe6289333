package com.cyrovia.activity.more;

import android.view.View;

/**
 * Title-bar back: steps back through the page history like the back key.
 */
class MessageDetailBackListener implements View.OnClickListener {

    final MessageDetailActivity activity;

    MessageDetailBackListener(final MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This uses the activity's own back path, so title-bar back and the back key behave alike.
        activity.onBackPressed();
    }
}
