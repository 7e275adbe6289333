/*
 * Forwards each click on its view to onHomeClick of the MainActivity_ given at construction.
 */
package com.cyrovia;

import android.view.View;

class HomeTabClickListener
    implements android.view.View.OnClickListener
{

    HomeTabClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onHomeClick();
    }

    private final MainActivity_ activity;
}
