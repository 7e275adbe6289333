/*
 * Forwards each click on its view to onMessageClick of the MainActivity_ given at construction.
 */
package com.cyrovia;

import android.view.View;

class EmailClickListener
    implements android.view.View.OnClickListener
{

    EmailClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onMessageClick();
    }

    private final MainActivity_ activity;
}
