/*
 * Screen for setting the trade password. Once views are bound it sets the title, shows the back
 * button and attaches watchers to both fields. A commit tap checks that the two entries match. It
 * then shows loading and sends the password through ServerApi with the stored preferences, and the
 * reply goes to TradePassCallback.
 */
package com.cyrovia.activity.account;

import android.widget.Button;

import com.cyrovia.base.BaseActivity;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ServerApi;
import com.cyrovia.view.EditTextWithClear;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity
public class SettradePass extends BaseActivity {

	@ViewById
	EditTextWithClear passwordEdit;

	@ViewById
	EditTextWithClear againPasswordEdit;

	@ViewById
	Button commitButton;

	@Pref
	AppPrefs prefs;

	@Extra
	String intentType;

	/**
	 * Validity flags for the two fields; this class only declares them.
	 */
	boolean passwordValid;
	boolean confirmValid;

	@AfterViews
	void onViewsReady() {
		setTitleText("设置交易密码");
		showBackButton();
		addTextWatchers();
	}

	void addTextWatchers() {
		passwordEdit.addTextChangedListener(new TradePassWatcher(this));
		againPasswordEdit.addTextChangedListener(new TradePassConfirmWatcher(this));
	}

	@Click
	void onCommitClicked() {
		// Mismatched entries show a message and send nothing; matching entries go straight to
		// submitPassword.
		if (!passwordEdit.getText().toString().equals(againPasswordEdit.getText().toString())) {
			showMessage("两次输入密码不匹配");
		} else {
			submitPassword(passwordEdit.getText().toString());
		}
	}

	void submitPassword(String password) {
		showLoading();
		ServerApi.setTradePassword(prefs, password, new TradePassCallback(this));
	}

}
