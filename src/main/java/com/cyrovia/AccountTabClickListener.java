/*
 * Forwards each click on its view to onAccountClick of the MainActivity_ given at construction.
 */
package com.cyrovia;

import android.view.View;

class AccountTabClickListener
    implements android.view.View.OnClickListener
{

    AccountTabClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onAccountClick();
    }

    private final MainActivity_ activity;
}
