/*
 * Shows the first login step, where the user enters a phone number and taps next to have the
 * server check whether it exists. The loginType extra picks the mode. For the two lock-password
 * types and String_Lock_Screen, the phone saved in preferences is shown formatted and the field is
 * made read-only. Any other type attaches a watcher to the field and button. verifyAccount may
 * save the phone and then requests a registration SMS code for it.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;

import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.base.LoginBaseActivity;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ServerApi;
import com.cyrovia.view.EditTextWithClear;
import com.cyrovia.view.InputFormatUtils;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 登录第一步界面
 */
@EActivity
public class AccountLogicActivity extends LoginBaseActivity {

	@ViewById EditTextWithClear phoneInput;
	@ViewById Button nextButton;
	@Extra String loginType;//登录类型	
	@Pref AppPrefs userPrefs;
	
	@AfterInject
	void afterInject(){
	}
	
	@AfterViews
	void initViews() {
		setTitleText("填写手机号码");
		// All three of these branches do the same thing: show the saved phone, if there is one,
		// formatted by formatCardNumber, then lock the field. With no saved phone the field stays
		// empty, but next is still enabled.
		if("String_Intent_Foget_Lock_PASSWORD".equals(loginType)){
			if (userPrefs.LoginPhone().get() != null) {
				String phone = (String) userPrefs.LoginPhone().get();
				phoneInput.setText(com.cyrovia.view.InputFormatUtils.formatCardNumber(phone));
			}
			disableInput();
		}else if("String_Intent_StartUpApp_LOCK_PASSWORD".equals(loginType)){
			if (userPrefs.LoginPhone().get() != null) {
				String phone = (String) userPrefs.LoginPhone().get();
				phoneInput.setText(com.cyrovia.view.InputFormatUtils.formatCardNumber(phone));
			}
			disableInput();
		}else if("String_Lock_Screen".equals(loginType)){
			if (userPrefs.LoginPhone().get() != null) {
				String phone = (String) userPrefs.LoginPhone().get();
				phoneInput.setText(com.cyrovia.view.InputFormatUtils.formatCardNumber(phone));
			}
			disableInput();
		}else{
			// Only the editable mode gets this watcher, and it receives the button, so enabling
			// next is left to the watcher.
			InputFormatUtils.addCardNumberWatcher(phoneInput, nextButton);
		}
		super.setBackListener(new FinishClickListener(this));
	}
	
	/**
	 * Removes touch focus and hides the clear icon so the prefilled number can't be edited, and
	 * enables next because no watcher is attached in these modes to do it.
	 */
	private void disableInput() {
		phoneInput.setFocusableInTouchMode(false);
		phoneInput.setClearIconVisible(false);
		nextButton.setEnabled(true);
	}
	
	/**
	 * 点击下一步事件
	 */
	@Click
	void onNextClick() {
		// Spaces are stripped because the shown number may carry formatting spaces: '138 0013
		// 8000' is sent as '13800138000'.
		String phone = phoneInput.getText().toString().replace(" ", "");
		ServerApi.checkUserNameExists(phone, new AccountLogicCallback(this,phone));
	}
	//账户验证成功
	void verifyAccount(String phone) {
		// Only the String_NO_login_MainPage type saves the phone, using apply so the write is
		// asynchronous. The SMS code request is made for every type.
		if("String_NO_login_MainPage".equals(loginType)){
			userPrefs.edit().LoginPhone().put(phone).apply();
		}
		ServerApi.sendRegisterMsgCode(phone, new AccountCheckCallback(this,phone));
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Action 0 is KeyEvent.ACTION_DOWN, so only the press of back is handled here, not its
		// release.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == 0) {// 返回键：锁屏密码类型时直接进入首页
			// With any loginType set, the key is consumed. String_Intent_LOCK_PASSWORD opens the
			// main page with a slide transition before finishing, and other types just finish.
			// With no type, the activity finishes and the key still goes on to the superclass.
			if(loginType != null){
				if(loginType.equals("String_Intent_LOCK_PASSWORD")){
					Intent intent = new Intent(this, MainActivity_.class);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}else{
					finish();
				}
				return true;
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
