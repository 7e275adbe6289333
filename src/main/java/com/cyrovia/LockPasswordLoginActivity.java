/*
 * Gesture lock screen whose texts and actions depend on the "Type" extra, one of 1000 to 1003. The
 * phone number stored in preferences is shown masked. For types 1000 and 1001 the action text
 * closes the screen, and for 1002 and 1003 it opens AccountLogicActivity_. Back closes the screen
 * only for type 1001.
 */
package com.cyrovia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyrovia.activity.account.AccountLogicActivity_;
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
public class LockPasswordLoginActivity extends Activity {

	/**
	 * Holds the last created instance. It is set in initWindow and not cleared anywhere in this
	 * class.
	 */
	public static Activity instance;

	@ViewById
	TextView useAccountView;

	@ViewById
	TextView userNameView;

	@ViewById
	LockPassWordView patternView;

	@ViewById
	TextView forgetPasswordView;

	@Pref
	AppPrefs prefs;

	@Extra
	int type;

	private long startTime = 0;

	int maxErrorCount = 5;
	
	
	private String TAG = "LockPasswordLoginActivity";
	

	@AfterInject
	void initWindow() {

		instance = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@AfterViews
	void setupViews() {
		updateHints();
		patternView.setOnCompleteListener(new LockPasswordInputListener(this));
		forgetPasswordView.setOnClickListener(new LockPasswordClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	private void updateHints() {
		// 显示用户账号，格式化
		String userName2000 = (String) prefs.LoginPhone().get();
		// Keeps the first three and last four characters, so "12345678901" becomes "123****8901".
		// The stored value needs at least four characters.
		userNameView.setText(userName2000.substring(0, 3) + "****" + userName2000.substring(userName2000.length() - 4));
		switch (type) {
		case 1000:
			useAccountView.setText("取消");
			break;
		case 1001:
			useAccountView.setText("取消");
			// Type 1001 replaces the masked number with a prompt for the original gesture
			// password.
			userNameView.setText("请输入原手势密码");
			break;
		case 1002:
			useAccountView.setText("用其他账号登录");
			break;
		case 1003:
			useAccountView.setText("用其他账号登录");
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (1001 == type) {
				finish();
			}
			// For every other type, back is consumed without closing, so the screen can be left
			// only through its own actions.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Click
	void onActionClick() {
		switch (type) {
		case 1000:
			// 关闭
			finish();
			break;
		case 1001:
			finish();
			break;
		case 1002:
			Intent aintent = new Intent(this, AccountLogicActivity_.class);
			aintent.putExtra("Intent_TYEE", "String_Use_other_login");
			startActivity(aintent);
			// AccountLogicActivity_ opens on top and this screen stays in the stack. A type
			// outside 1000 to 1003 does nothing here.
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case 1003:
			Intent intent = new Intent(this, AccountLogicActivity_.class);
			intent.putExtra("Intent_TYEE", "String_Use_other_login");
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
	}
}
