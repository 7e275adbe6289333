/*
 * Forwards each click on its view to SuccessActivity_'s onNextClick; the clicked view is unused.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class OnNextClickListener implements View.OnClickListener {
    private final SuccessActivity_ activity;

    OnNextClickListener(SuccessActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNextClick();
    }
}
