/*
 * Screen for opening a forex account. After views are bound, it sets the title and back button and
 * requests the user's details with OpenForexUserInfoCallback. openProtocol shows the agreement
 * page in WebViewUtilActivity_, and openAccount sends the signup request only after the agreement
 * box is ticked.
 */
package com.cyrovia.forexproduct.account;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyrovia.base.BaseActivity;
import com.cyrovia.util.ServerApi;
import com.cyrovia.webview.WebViewUtilActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class OpenForexAccount extends BaseActivity {

	@ViewById
	TextView titleView3;

	@ViewById
	TextView nameView;

	@ViewById
	TextView phoneView;

	@ViewById
	TextView idView;

	@ViewById
	CheckBox agreeCheckBox;

	@ViewById
	TextView protocolView;

	@ViewById
	Button nextButton;

	@AfterViews
	void initViews() {
		setTitleText("开通外汇账户");
		showBackButton();
		loadUserInfo();
	}

	@Click
	void openProtocol() {
		Intent intent = new Intent(this, WebViewUtilActivity_.class);
		intent.putExtra("url",
				"http://www.lending-app.example/app/protocol/ptl_deposit.html");
		startActivity(intent);
	}

	void loadUserInfo() {
		ServerApi.getUserInfo(sessionManager, new OpenForexUserInfoCallback(this));
	}

	@Click
	void openAccount() {
		// An unticked box shows a prompt and sends nothing; the signup result goes to
		// OpenForexResultCallback.
		if (!agreeCheckBox.isChecked()) {
			showMessage("请勾选用户协议");
		} else {
			ServerApi.forexSignup(sessionManager, new OpenForexResultCallback(
					this));
		}
	}
}
