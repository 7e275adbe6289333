/*
 * Enables or disables the trade-password commit button as the field is edited, measuring the text
 * saved in beforeTextChanged.
 */
package com.cyrovia.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class TradePasswordLengthWatcher implements TextWatcher {

	final FindTradePasswdActivity activity;
	private CharSequence text;

	TradePasswordLengthWatcher(FindTradePasswdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		text = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Six or more characters set codeSent and enable commit only if sendingCode is also true;
		// fewer than six disable it.
		if (text.length() >= 6) {
			activity.codeSent = true;
			if (activity.codeSent && ((FindTradePasswdActivity)activity).sendingCode) {
				activity.commitButton.setEnabled(true);
			}
		} else {
			activity.commitButton.setEnabled(false);
		}
	}

}
