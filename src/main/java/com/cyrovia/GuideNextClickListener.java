/*
 * Handles a click by calling finishGuide on the GuideActivity given at construction, the same call
 * the finish listener makes.
 */
package com.cyrovia;

import android.view.View;

class GuideNextClickListener
    implements android.view.View.OnClickListener
{

    GuideNextClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishGuide();

    }

    private final GuideActivity activity;
}
