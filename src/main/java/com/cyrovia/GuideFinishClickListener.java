/*
 * Forwards each click on its view to finishGuide on the GuideActivity passed at construction.
 */
package com.cyrovia;

import android.view.View;

class GuideFinishClickListener
    implements android.view.View.OnClickListener
{

    GuideFinishClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishGuide();
    }

    private final GuideActivity activity;
}
