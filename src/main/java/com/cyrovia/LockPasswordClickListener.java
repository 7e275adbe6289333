/*
 * Sends the lock screen's action click to AccountLogicActivity_, passing under the Intent_TYEE key
 * a string chosen by the activity's type. The lock screen itself is not finished here.
 */
package com.cyrovia;

import android.content.Intent;
import android.view.View;

import com.cyrovia.activity.account.AccountLogicActivity_;

class LockPasswordClickListener
    implements android.view.View.OnClickListener
{

    LockPasswordClickListener(LockPasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Each of the three types starts the same activity with a different Intent_TYEE value. A
        // type outside 1001 to 1003 matches no case, so the click then does nothing.
        switch (activity.type) {
            case 1001:
                Intent intent1 = new Intent(activity, AccountLogicActivity_.class);
                intent1.putExtra("Intent_TYEE", "String_TurnOffLockPassword");
                activity.startActivity(intent1);
                break;
            case 1002:

                Intent intent = new Intent(activity, AccountLogicActivity_.class);
                intent.putExtra("Intent_TYEE", "String_Intent_StartUpApp_LOCK_PASSWORD");
                activity.startActivity(intent);
                break;
            case 1003:

                Intent intent2 = new Intent(activity, AccountLogicActivity_.class);
                intent2.putExtra("Intent_TYEE", "String_Lock_Screen");
                activity.startActivity(intent2);
                break;

        }
    }

    private final LockPasswordLoginActivity activity;
}
