package com.cyrovia.activity.trade;

import android.view.View;

/**
 * Forwards taps to FailActivity's onRetryClick method; the activity stays referenced while the view
 * holds this listener.
 */
class FailRetryClickListener2 implements View.OnClickListener {

    final FailActivity activity;

    FailRetryClickListener2(FailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRetryClick();
    }
}
