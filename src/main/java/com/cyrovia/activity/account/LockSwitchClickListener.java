/*
 * Decides where a tap on the lock-password switch leads, from the activity's toggleChecked flag
 * and the stored LockState preference.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
import android.view.View;

import com.cyrovia.LockPasswordLoginActivity_;
import com.cyrovia.R;

class LockSwitchClickListener implements View.OnClickListener {
    final AccoutSetActivity activity;

    LockSwitchClickListener(AccoutSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.cyrovia.util.Logger.log(activity.logTag, "onClick() called with v = [" + v + "]");
        // With the toggle on, the tap opens the gesture-password setup screen with type 1004.
        if (activity.toggleChecked) {
            Intent i = new Intent(activity.getApplicationContext(), SetLockPassActivtiy_.class);
            i.putExtra("INTENT_TYPE", 1004);
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if ((Boolean) activity.userPrefs.LockState().get()) {
            Intent intent3 = new Intent(activity.getApplicationContext(), LockPasswordLoginActivity_.class);
            intent3.putExtra("Type", 1001);
            activity.startActivity(intent3);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
};
