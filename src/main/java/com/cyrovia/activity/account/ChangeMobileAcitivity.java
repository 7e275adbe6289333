/*
 * Second step of changing the mobile number. It takes the new phone, an SMS code and the login
 * password, while the real name and certificate data come in as extras from the identity check.
 * onSendCodeClick requests a code for the new phone, and onSubmitClick sends everything to
 * ServerApi.changeMobile once no field is empty; both pass this activity to their callbacks.
 * handleMessage drives the resend countdown on the verify button through countdownHandler, with
 * one message of what 0 per second.
 */
package com.cyrovia.activity.account;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.base.BaseActivity;
import com.cyrovia.util.ServerApi;
import com.cyrovia.view.EditTextWithClear;
import com.cyrovia.weakhandler.WeakHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity
public class ChangeMobileAcitivity extends BaseActivity implements Handler.Callback {
	@Extra String realName;
	@Extra String certificateType;
	@Extra String certificateNo;
	
	protected String newPhone;
	protected String password;
	protected String verifyCode;
	
	@ViewById EditTextWithClear newPhoneInput;
	@ViewById EditText verifyCodeInput;
	@ViewById TextView passwordInput;
	@ViewById Button commitButton;
	@ViewById TextView getVerifyButton;

	/**
	 * Created in initViews, and it holds this activity only weakly as its callback.
	 */
	WeakHandler countdownHandler;

	boolean sendingCode = false;
	boolean codeSent = false;
	boolean checkingPhone = false;
	/**
	 * Seconds left on the resend countdown. handleMessage decreases it, and it must be above 1
	 * when a what-0 message arrives for a countdown to show.
	 */
	int countdown = 0;
	
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what==0) {//1S倒计时事件
			// Any pending tick is removed before the next is queued, so ticks don't pile up.
			countdownHandler.removeMessages(msg.what);
			Message msgs = countdownHandler.obtainMessage();
			msgs.what = 0;
			// Starting at 3, the first tick shows 2 and the second shows 1, each a second apart.
			// The third finds 1, stops rescheduling and re-enables the button as 重新获取.
			if (countdown>1) {
				countdown--;
				getVerifyButton.setText(countdown+"秒后重发");
				countdownHandler.sendMessageDelayed(msgs, 1000);// 1秒后再次发送
				getVerifyButton.setEnabled(false);
			} else {
				getVerifyButton.setText("重新获取");
				getVerifyButton.setEnabled(true);
			}
		}
		// The result is not used, because WeakHandler calls this method directly and ignores what
		// it returns.
		return false;
	}
	
	@AfterViews
	void initViews() {
		showBackButton();
		setTitleText("修改手机号");
		countdownHandler = new WeakHandler(this);
		
		newPhoneInput.addTextChangedListener(new MobileNumberWatcher(this));
		verifyCodeInput.addTextChangedListener(new SmsCodeWatcher(this));
		passwordInput.addTextChangedListener(new ChangeMobileInputWatcher(this));
	}
	
	/**
	* 获取短信验证码
	*/
	@Click
	void onSendCodeClick() {
		// Only emptiness is checked before the request, and the number format is not validated
		// here.
		if (TextUtils.isEmpty(newPhoneInput.getText())) {
			showMessage("请输入有效的新手机号");
			return;
		}
		newPhone = newPhoneInput.getText().toString();
		ServerApi.sendChangeMobileMsgCode(newPhone,sessionManager,new SendCodeCallback(this));
	}
	
	/**
	* 提交手机号修改
	*/
	@Click
	void onSubmitClick() {
		newPhone = newPhoneInput.getText().toString();
		verifyCode = verifyCodeInput.getText().toString();
		password = passwordInput.getText().toString();
		// Checks run in order and only the first empty field is reported. The request is made only
		// when all three fields have text.
		if(TextUtils.isEmpty(newPhone)){
			showMessage("请输入新手机号");
		}
		else if(TextUtils.isEmpty(verifyCode)){
			showMessage("请输入短信验证码");
		}
		else if(TextUtils.isEmpty(password)){
			showMessage("请输入登录密码");
		}
		else{
			ServerApi.changeMobile(realName, newPhone,certificateNo,password, verifyCode,sessionManager,new SubmitCallback(this));
		}
	}
}
