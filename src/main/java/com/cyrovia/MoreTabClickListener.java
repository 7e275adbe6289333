/*
 * Forwards each click on its view to onMoreClick of the MainActivity_ given at construction.
 */
package com.cyrovia;

import android.view.View;

class MoreTabClickListener
    implements android.view.View.OnClickListener
{

    MoreTabClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onMoreClick();
    }

    private final MainActivity_ activity;
}
