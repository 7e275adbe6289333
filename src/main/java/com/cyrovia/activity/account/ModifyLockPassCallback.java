/*
 * Reacts to gestures drawn on the pattern view of modifyLockPasswdActivity while the current lock
 * pattern is being verified. A pattern that is too short and one that fails checkPassword get the
 * same feedback: a prompt in the title, a reset pattern, a 300 ms vibration and the myanim
 * animation on the title text. A correct pattern leads on to SetLockPassActivtiy_ only when the
 * activity's intentType is 1005.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
import android.os.Vibrator;
import android.view.animation.AnimationUtils;

import com.cyrovia.R;
import com.cyrovia.util.FloatPoint;
import com.cyrovia.view.LockPassWordView;

class ModifyLockPassCallback implements LockPassWordView.OnCompleteListener
{
    final modifyLockPasswdActivity modifyLockPassActivity;
    
    ModifyLockPassCallback(final modifyLockPasswdActivity modifyLockPasswdActivity) {
        super();
        this.modifyLockPassActivity = modifyLockPasswdActivity;
    }
    
    @Override
    public void onTooShort(final String s) {
        this.modifyLockPassActivity.titleText.setText("至少连续绘制四个点");
        this.modifyLockPassActivity.gestureView.resetPattern();
        ((Vibrator)this.modifyLockPassActivity.getSystemService("vibrator")).vibrate(300L);
        this.modifyLockPassActivity.titleText.startAnimation(AnimationUtils.loadAnimation(this.modifyLockPassActivity.getApplicationContext(), R.anim.myanim));
    }
    
    @Override
    public void onCompleteNodes(final String s, final FloatPoint[][] array) {
        if (this.modifyLockPassActivity.gestureView.checkPassword(s)) {
            // the old pattern was correct: continue to drawing a new one
            if (1005 == this.modifyLockPassActivity.intentType) {
                final Intent intent = new Intent(this.modifyLockPassActivity.getApplicationContext(), SetLockPassActivtiy_.class);
                intent.putExtra("INTENT_TYPE", 1005);
                this.modifyLockPassActivity.startActivity(intent);
                this.modifyLockPassActivity.finish();
            }
            return;
        }
        // A failed check resets the pattern, so the user can try again on the same screen without
        // any limit being counted here.
        this.modifyLockPassActivity.titleText.setText("手势密码不正确，请重新绘制");
        this.modifyLockPassActivity.gestureView.resetPattern();
        ((Vibrator)this.modifyLockPassActivity.getSystemService("vibrator")).vibrate(300L);
        this.modifyLockPassActivity.titleText.startAnimation(AnimationUtils.loadAnimation(this.modifyLockPassActivity.getApplicationContext(), R.anim.myanim));
    }
}
