/*
 * Full-screen gesture-lock screen that asks for the existing gesture password. Window setup runs
 * after injection, before any layout is set. Once views are bound, the title shows the stored
 * login phone with its middle masked, and the gesture view gets a completion callback. Back
 * finishes the screen, and forget opens the account login screen with a forgot-lock marker.
 */
package com.cyrovia.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.view.LockPassWordView;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity
public class modifyLockPasswdActivity extends Activity {
    /**
     * Holds the most recently initialised instance. Nothing in this class clears it.
     */
    public static Activity activeInstance;

    @ViewById
    TextView titleText;
    @ViewById
    LockPassWordView gestureView;
    @ViewById
    TextView noSetPasswordText;
    @ViewById
    TextView forgetPasswordText;

    @Pref
    AppPrefs prefs;
    @Extra
    int intentType;

    @AfterViews
    void initViews() {
        showMaskedPhone();
    }

    @AfterInject
    void initWindow() {
        activeInstance = this;
        // requestWindowFeature has to come before content is set, so this step runs after
        // injection rather than after views are bound.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void showMaskedPhone() {
        // Expects a non-null stored phone of at least four characters. An 11-digit number shows as
        // 3 digits + "****" + 4 digits.
        String phone = (String) prefs.LoginPhone().get();
        titleText.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) + "  请输入原手势密码");
        gestureView.setOnCompleteListener(new ModifyLockPassCallback(this));
    }

    @Click
    void onBackClicked() {
        finish();
    }

    @Click
    void onForgetClicked() {
        Intent i = new Intent(getApplicationContext(), AccountLogicActivity_.class);
        i.putExtra("Intent_TYEE", "String_Intent_Foget_Lock_PASSWORD");
        startActivity(i);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
