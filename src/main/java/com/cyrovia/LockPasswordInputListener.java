/*
 * Reacts to patterns drawn on the lock screen's LockPassWordView. A pattern that passes
 * checkPassword completes a flow picked by type, and a failing one uses up one of the remaining
 * attempts. Short and wrong patterns get the same feedback: a reset pattern, a 300 ms vibration
 * and a shake on the name label. All state lives on the activity.
 */
package com.cyrovia;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cyrovia.util.FloatPoint;
import com.cyrovia.view.LockPassWordView;

/**
 * Handles a completed lock pattern according to activity.type.
 */
class LockPasswordInputListener
    implements LockPassWordView.OnCompleteListener
{

    LockPasswordInputListener(LockPasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleteNodes(String s, FloatPoint points[][]) {
        if (activity.patternView.checkPassword(s)) {

            switch (activity.type) {
                case 1001:
                    // Type 1001 clears the lock preference and removes the stored pattern before
                    // finishing. The screen-on and resume checks in the application read that
                    // preference, so they stop showing the lock.
                    activity.prefs.LockState().put(false);
                    activity.prefs.LockPasswd().remove();
                    activity.finish();
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    break;
                case 1002:

                    // Only type 1002 opens MainActivity_ before finishing. Types 1001 and 1003
                    // just close this screen.
                    Intent intent = new Intent(activity, MainActivity_.class);
                    activity.startActivity(intent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    break;
                case 1003:

                    activity.finish();
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    break;

            }

        } else {
            // The count drops before the check. With maxErrorCount at 3, the first wrong pattern
            // shows 2 tries left, and the third reaches 0 and takes the else branch.
            activity.maxErrorCount--;
            if (activity.maxErrorCount > 0) {
                activity.userNameView.setText("密码错误，可以再试" + activity.maxErrorCount + "次");
                activity.patternView.resetPattern();
                Vibrator vibrator = (Vibrator) activity.getSystemService((Context.VIBRATOR_SERVICE));
                vibrator.vibrate(300);

                Animation shake =
                        AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.myanim);
                activity.userNameView.startAnimation(shake);

            } else {

                // Running out of attempts clears both login and lock state, then opens
                // MainActivity_ whatever the type.
                activity.prefs.LoginState().put(false);
                activity.prefs.LockState().put(false);

                Intent intent = new Intent(activity, MainActivity_.class);
                activity.startActivity(intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

            }

        }
    }

    @Override
    public void onTooShort(String s) {
        // A too-short pattern does not touch maxErrorCount; only the label and the feedback
        // change.
        activity.userNameView.setText("至少连续绘制四个点");
        activity.patternView.resetPattern();
        Vibrator vibrator = (Vibrator) activity.getSystemService((Context.VIBRATOR_SERVICE));
        vibrator.vibrate(300);

        Animation shake =
                AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.myanim);
        activity.userNameView.startAnimation(shake);

    }

    private final LockPasswordLoginActivity activity;
}
