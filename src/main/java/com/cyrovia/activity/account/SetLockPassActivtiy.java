/*
 * Full-screen gesture-password screen whose behaviour depends on the lockMode extra. setupWindow
 * removes the title and sets full-screen flags before any content exists. initViews adjusts the
 * title and the forget link for the mode and hands gesture completion to SetLockPassCallback.
 * finishByMode decides where the screen goes when it ends. onKeyDown lets the back key close the
 * screen only in modes 1004 and 1005.
 */
package com.cyrovia.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.view.LockPassStateView;
import com.cyrovia.view.LockPassWordView;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity
public class SetLockPassActivtiy extends Activity {

    @ViewById
    LockPassStateView stateView;
    @ViewById
    TextView titleText;
    @ViewById
    LockPassWordView passwordView;
    @ViewById
    TextView forgetText;

    @Pref
    AppPrefs prefs;

    @Extra
    int lockMode;


    String firstGesture;
    String secondGesture;
    boolean active = true;

    String logTag = "SetLockPassActivtiy";


    @AfterInject
    void setupWindow() {
        // requestWindowFeature works only before content is added, and Android throws if it is
        // called later. Running here, before the views are bound, meets that rule.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @AfterViews
    void initViews() {
        updateTitleByMode();
        // The completion callback receives this activity.
        passwordView.setOnCompleteListener(new SetLockPassCallback(this));
    }

    private void updateTitleByMode() {
        // Modes 1001 to 1003 hide the forget link, and 1005 shows it and changes the title. Any
        // other value, 1004 included, keeps the layout's defaults.
        switch (lockMode) {
            case 1001:
                forgetText.setVisibility(View.INVISIBLE);
                break;
            case 1002:
                forgetText.setVisibility(View.INVISIBLE);
                break;
            case 1003:
                forgetText.setVisibility(View.INVISIBLE);
                break;
            // 1005：修改手势密码
            case 1005:
                titleText.setText("请绘制新手势密码");
                forgetText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }


    final void finishByMode() {
        // 1002 opens MainActivity_ with a right-to-left slide, and 1003 and 1004 just finish. 1005
        // also closes modifyLockPasswdActivity_ if an instance is recorded. 1001 and unknown modes
        // do nothing, leaving the screen open.
        switch (lockMode) {
            case 1002:
                startActivity(new Intent(this, MainActivity_.class));
                this.finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case 1003:
                finish();
                break;
            case 1004:
                finish();
                break;
            case 1005:
                // activeInstance is a static field read through the class, so it may be null when
                // no instance is recorded; hence the check.
                if (modifyLockPasswdActivity_.activeInstance != null) {
                    modifyLockPasswdActivity_.activeInstance.finish();
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Click
    void onCancelClick(){
        finish();
    }

    //返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is handled here; every other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (this.lockMode) {

                case 1004:
                    finish();
                    break;
                case 1005:
                    finish();
                    break;
                default:
                    break;
            }
            // Every back press returns false without calling super, so in modes other than 1004
            // and 1005 this method takes no action on it.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
