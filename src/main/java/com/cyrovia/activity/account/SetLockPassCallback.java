/*
 * Runs the two-draw setup of a lock pattern on SetLockPassActivtiy. The activity's active flag
 * marks the first draw: that pattern is kept in firstGesture and the user is asked to draw again.
 * On the second draw, a match is saved to prefs through StringUtils.desEncrypt, the lock state is
 * turned on and finishByMode runs. A mismatch resets both views and sets active back to true, so
 * the next draw starts over. Patterns that are too short get a prompt, a reset, a vibration and
 * the title animation.
 */
package com.cyrovia.activity.account;

import android.os.Vibrator;
import android.view.animation.AnimationUtils;

import com.cyrovia.R;
import com.cyrovia.util.FloatPoint;
import com.cyrovia.util.Logger;
import com.cyrovia.util.StringUtils;
import com.cyrovia.view.LockPassWordView;

class SetLockPassCallback implements LockPassWordView.OnCompleteListener
{
    final SetLockPassActivtiy lockPassActivity;
    
    SetLockPassCallback(final SetLockPassActivtiy set_LOCKPASS_INTENTTYPE) {
        super();
        this.lockPassActivity = set_LOCKPASS_INTENTTYPE;
    }
    
    @Override
    public void onTooShort(final String s) {
        this.lockPassActivity.titleText.setText("至少连续绘制四个点");
        this.lockPassActivity.passwordView.resetPattern();
        ((Vibrator)this.lockPassActivity.getSystemService("vibrator")).vibrate(300L);
        this.lockPassActivity.titleText.startAnimation(AnimationUtils.loadAnimation(this.lockPassActivity.getApplicationContext(), R.anim.myanim));
    }
    
    @Override
    public void onCompleteNodes(final String s, final FloatPoint[][] array) {
        // The state view shows the points of every completed draw before the phase is decided. On
        // a mismatch it is reset again further down.
        this.lockPassActivity.stateView.setPoints(array);
        // first drawing stores the pattern, the second one must match it
        if (this.lockPassActivity.active) {
            this.lockPassActivity.firstGesture = s;
            this.lockPassActivity.titleText.setText("请再次绘制手势密码");
            this.lockPassActivity.passwordView.clearPattern();
            // Clearing active sends the next completed pattern to the comparison below.
            this.lockPassActivity.active = false;
            return;
        }
        this.lockPassActivity.secondGesture = s;
        // Example: two equal strings save the pattern. A second draw that differs by any node
        // returns to the first-draw phase.
        if (this.lockPassActivity.firstGesture.equals(this.lockPassActivity.secondGesture)) {
            // Only firstGesture is stored; it equals secondGesture at this point.
            this.lockPassActivity.prefs.LockPasswd().put(StringUtils.desEncrypt(this.lockPassActivity.firstGesture));
            this.lockPassActivity.prefs.LockState().put(true);
            this.lockPassActivity.finishByMode();
            // The pattern is masked as *** in the log, and only the points are printed.
            Logger.log(this.lockPassActivity.logTag, "onComplete() called with password = [***], mPoints = [" + array + "]");
            return;
        }
        this.lockPassActivity.titleText.setText("与上一次绘制不一致，请重新绘制");
        // Setting active back to true makes the next draw count as a new first draw.
        this.lockPassActivity.active = true;
        this.lockPassActivity.passwordView.clearPattern();
        this.lockPassActivity.stateView.reset();
        ((Vibrator)this.lockPassActivity.getSystemService("vibrator")).vibrate(300L);
        this.lockPassActivity.titleText.startAnimation(AnimationUtils.loadAnimation(this.lockPassActivity.getApplicationContext(), R.anim.myanim));
    }
}
