/*
 * Screen for resetting the trade password. It takes identity details from the launching Intent and
 * the login phone from preferences, requests an SMS code, and submits that code with a new trade
 * password. A tap on the get-code view starts a one-second countdown on CountdownHandler while the
 * code request goes out. The handler ticks by re-posting message 0 to itself and shares
 * countdownSeconds with the activity. Text watchers and server callbacks are separate classes that
 * receive this activity.
 */
package com.cyrovia.activity.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.base.BaseActivity;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ServerApi;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 修改交易密码
 */
@EActivity
public class FindTradePasswdActivity extends BaseActivity {
    @ViewById
    TextView smsTip;
    @ViewById
    EditText verifyPhoneEdit; // 手机接收收到的Code
    @ViewById
    TextView getCodeView; // 获取验证码的按钮
    @ViewById
    EditText passwdEdit; // 交易密码
    @ViewById
    Button commitButton; // 提交按钮

    private String realName, certificateType, certificateNo;
    private String phone;
    private String verifyCode, tradePasswd;
    @Pref
    AppPrefs prefs;

    boolean sendingCode = false;
    boolean codeSent = false;
    /**
     * The only message code the countdown handler acts on. It is a final field set to a constant,
     * so it can serve as a switch case label.
     */
    private final int initialValue = 0;
    /**
     * Seconds left in the resend countdown. It starts at 60 and is set back to 60 whenever the
     * countdown ends.
     */
    public int countdownSeconds;

    private Message message;
    String passwdCache;
    private Handler countdownHandler;

    public FindTradePasswdActivity() {
        countdownSeconds = 60;
        // Handler() binds to the Looper of the thread that constructs the activity, so each tick
        // runs on that thread and may touch views.
        countdownHandler = new CountdownHandler();
    }

    @AfterViews
    void initViews() {
        showBackButton();
        setTitleText("重置交易密码");
        realName = getIntent().getStringExtra("realName");
        certificateType = getIntent().getStringExtra("certificateType");
        certificateNo = getIntent().getStringExtra("certificateNo");

        // The tip is filled only when a login phone is stored; otherwise smsTip keeps its layout
        // text.
        phone = prefs.LoginPhone().get();
        if (phone != null) {
            // Masks characters 3 to 5: "13812345678" becomes "138***45678". substring(6) needs the
            // phone to be at least six characters long.
            smsTip.setText("已向" + phone.substring(0, 3) + "***" + phone.substring(6)  + "手机发送短信，请输入手机的验证码。");
        }

        verifyPhoneEdit.addTextChangedListener(new FindTradePasswordWatcher(this));
        passwdEdit.addTextChangedListener(new TradePasswordLengthWatcher(this));
    }

    /**
     * 获取手机验证码
     */
    @Click
    void sendVerifyCode() {
        message = countdownHandler.obtainMessage();
        // The countdown starts at once, before the server replies, so the get-code view is
        // disabled while the request is in flight.
        countdownHandler.sendEmptyMessage(initialValue);
        ServerApi.sendTradePasswordMsgCode(realName, certificateType, certificateNo, prefs, new SmsSendCallback(this));
    }

    /**
     * 提交按钮
     */
    @Click
    void submitTradePasswd() {
        verifyCode = verifyPhoneEdit.getText().toString();
        tradePasswd = passwdEdit.getText().toString();
        showLoading();
        // Identity fields come from the Intent, so the reset is sent for the same person the code
        // was requested for.
        ServerApi.forgetTradePassword(realName, certificateType, certificateNo, verifyCode, tradePasswd, prefs, new ResetPassCallback(this));
    }

    private class CountdownHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case initialValue:
                    // Drops any pending tick first, so a new start never runs two delayed chains
                    // side by side.
                    countdownHandler.removeMessages(initialValue);
                    Message temp = obtainMessage();
                    temp.what = initialValue;
                    // Starting from 60, the first tick shows "59秒" and the last shows "1秒". When
                    // the count reaches 1 the button re-enables and countdownSeconds is reset, so
                    // a later tap starts a full countdown again.
                    if (countdownSeconds > 1) {
                        countdownSeconds--;
                        getCodeView.setText(countdownSeconds + "秒");
                        // Each tick schedules the next one a second later. This self-posting is
                        // the only thing that moves the countdown.
                        countdownHandler.sendMessageDelayed(temp, 1000);
                        getCodeView.setEnabled(false);
                    } else {
                        getCodeView.setText("重新获取");
                        countdownSeconds = 60;
                        getCodeView.setEnabled(true);
                    }
                    break;
            }
        }
    }
}
