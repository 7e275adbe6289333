/*
 * Drives the SMS-code screen used both to register and, when registType is 1, to set a new login
 * password for the phone number given in the "telphone" extra. Once the views are bound, initViews
 * sets the titles and the masked phone hint. It then starts a one-second countdown on
 * CountdownHandler that keeps the get-code button disabled. Tapping commit checks the agreement
 * box, reads the code and password into fields, and sends them to ServerApi in a sorted map.
 * Tapping get-code clears the code box and requests a new SMS, and registType picks the endpoint
 * and callback for each request.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.base.LoginBaseActivity;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ServerApi;
import com.cyrovia.view.EditTextWithClear;
import com.cyrovia.webview.WebViewUtilActivity_;

import java.util.TreeMap;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity
public class RegistActivity extends LoginBaseActivity {

    @Pref
    AppPrefs prefs;

    @ViewById(R.id.tv_sms)
    TextView smsTipText;

    @ViewById(R.id.et_verify_phone)
    EditText codeInput;

    @ViewById(R.id.btn_get_verify)
    TextView getCodeButton;

    @ViewById(R.id.et_passwd)
    EditTextWithClear passwordInput;
    @ViewById(R.id.chx_agreed)
    CheckBox agreeCheckBox;
    @ViewById(R.id.btn_commit)
    Button commitButton;
    @ViewById(R.id.tv_login_passwd)
    TextView titleText;

    /**
     * Filled from the "type" extra by RegistActivity_. A value of 1 selects the reset-password
     * path in initViews, commit and resendCode; any other value selects registration.
     */
    @Extra
    int registType;
    @Extra("Intent_Type")
    String intentType;
    /**
     * Read from the "telphone" extra in initViews rather than injected. It is sent as userName in
     * both submit maps and is the target of every code request.
     */
    String phone;
    private String msgCode;
    String password;

    private final int initialFlag = 0;
    /**
     * Seconds left on the resend countdown. The first tick lowers it to 59 before it is shown. It
     * is public, so code outside this class can change it.
     */
    public int countdownSeconds = 60;

    String tag = "RegistFragement";
    boolean busy = false;
    boolean waiting = false;
    /**
     * Created while the activity is built, so its messages run on that thread's looper and may
     * touch views.
     */
    Handler countdownHandler = new CountdownHandler();

    @AfterInject
    void registerActivity() {
        // Adds this screen to the shared activityStack during injection. RegistActivity_ calls
        // this before the base onCreate runs.
        activityStack.add(this);
    }

    @AfterViews
    void initViews() {
        showBackButton();
        // 类型1为设置新登录密码
        if (registType == 1) {
            setTitleText("设置新密码");
            titleText.setText("设置新登录密码");
        } else {
            setTitleText("注册");
        }

        phone = getIntent().getStringExtra("telphone");
        if (phone != null) {
            // phone must have at least six characters or substring throws. For example
            // "13800001111" shows as 138***01111, because substring(6) keeps everything from the
            // seventh character on.
            smsTipText.setText("已向" + phone.substring(0, 3) + "***" + phone.substring(6) + "手机发送短信，请输入手机的验证码。");
        }
        // Starts the countdown. Each message 0 schedules the next one; see CountdownHandler.
        countdownHandler.sendEmptyMessage(0);
        codeInput.addTextChangedListener(new RegistNameWatcher(this));
        passwordInput.addTextChangedListener(new RegistIdWatcher(this));
    }

    @Click(R.id.btn_commit)
    void commit() {
        // The agreement box is checked first, so an unchecked box stops any request even when code
        // and password are filled in.
        if (!agreeCheckBox.isChecked()) {
            showMessage("未勾选用户协议");
        } else {
            password = passwordInput.getText().toString();
            msgCode = codeInput.getText().toString();
            if (this.registType == 1) {
                submitResetPassword();
            } else {
                submitRegister();
            }
        }
    }

    @Click(R.id.btn_get_verify)
    void resendCode() {
        // Loading is shown before the request. The code box is cleared, so the next commit reads
        // only what is typed after this request.
        showLoading();
        codeInput.setText("");
        if (1 == registType) {
            requestResetCode();
        } else {
            requestRegistCode();
        }
    }

    private void requestRegistCode(){
        ServerApi.sendRegisterMsgCode(phone,new RegistSendCodeCallback(this));
    }

    private void requestResetCode(){
        ServerApi.sendLoginPasswordMsgCode(phone,new RegistSendCodeQuietCallback(this));
    }

    private void submitResetPassword(){
        // A TreeMap keeps its keys in alphabetical order, so the map iterates loginPassword,
        // msgCode, userName in that order.
        TreeMap<String,String> map = new TreeMap<String, String>();
        map.put("userName",phone);
        map.put("msgCode",msgCode);
        map.put("loginPassword",password);
        ServerApi.forgetLoginPassword(map,new RegistResetPasswordCallback(this));
    }

    private void submitRegister(){
        showLoading();
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("userName",phone);        //用户名称
        map.put("msgCode", msgCode);
        map.put("password", password);  //密码
        ServerApi.register(map, new RegistCallback(this));
    }

    @Click(value = R.id.user_protocol)
    void openGuide() {
        Intent i = new Intent(this, WebViewUtilActivity_.class);
        i.putExtra("url", "http://www.wealth-app.example/app/guide/guide_index.html");
        startActivity(i);
    }

    /**
     * Logs in only when both arguments are non-null; a null in either makes this a no-op. userName
     * is also handed to RegistLoginCallback.
     */
    void verifyMessageCode(String userName, String code) {
        if (userName != null && code != null) {
            ServerApi.login(userName, code, new RegistLoginCallback(this, userName));
        }
    }

    /**
     * 短信发送倒计时
     */
    private class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    // Any queued tick is dropped before the next one is posted. This stops two
                    // sendEmptyMessage(0) calls from running two chains that would each decrement
                    // once a second.
                    countdownHandler.removeMessages(0);
                    Message message = obtainMessage();
                    message.what = 0;

                    // Counts down while the value is above 1. Starting from 60, the button reads
                    // 59, 58 … 1 over about 59 seconds. The tick that finds 1 stops rescheduling,
                    // shows the retry label and re-enables the button.
                    if (countdownSeconds > 1) {
                        countdownSeconds--;
                        getCodeButton.setText(countdownSeconds + "秒后重发");
                        countdownHandler.sendMessageDelayed(message, 1000);
                        getCodeButton.setEnabled(false);
                    } else {
                        getCodeButton.setText("重新获取");
                        getCodeButton.setEnabled(true);
                    }
                    break;
                default:
                    break;
            }

            // Runs after every message, whatever its what, so the commit button is re-evaluated
            // only as often as messages arrive. It is enabled only when the box is checked and
            // neither input is empty.
            if (agreeCheckBox.isChecked() && codeInput.getText().toString().length() != 0 && passwordInput.getText().toString().length() != 0) {
                commitButton.setEnabled(true);
            } else {
                commitButton.setEnabled(false);
            }
        }
    }
}
