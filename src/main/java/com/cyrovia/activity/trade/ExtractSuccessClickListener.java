/*
 * Click listener that calls onDoneClick on the ExtractSuccessActivity_ it was built with, whatever
 * view was clicked.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class ExtractSuccessClickListener implements View.OnClickListener {

    final ExtractSuccessActivity_ activity;

    ExtractSuccessClickListener(ExtractSuccessActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onDoneClick();
    }
}
