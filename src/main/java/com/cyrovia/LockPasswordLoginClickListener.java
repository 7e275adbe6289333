/*
 * Forwards each click on its view to onActionClick of the LockPasswordLoginActivity_ given at
 * construction; the listener holds no other state.
 */
package com.cyrovia;

import android.view.View;

class LockPasswordLoginClickListener
    implements android.view.View.OnClickListener
{

    LockPasswordLoginClickListener(LockPasswordLoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onActionClick();
    }

    private final LockPasswordLoginActivity_ activity;
}
