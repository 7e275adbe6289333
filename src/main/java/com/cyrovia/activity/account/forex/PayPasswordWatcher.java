/*
 * Keeps the confirm screen's nextButton enabled only while the watched text is six or more
 * characters long.
 */
package com.cyrovia.activity.account.forex;

import android.text.Editable;
import android.text.TextWatcher;

class PayPasswordWatcher implements TextWatcher {

	final ForexRechargeConfirmActiivty activity;
	private CharSequence text;

	PayPasswordWatcher(ForexRechargeConfirmActiivty activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Stored here because afterTextChanged reads the length from this reference, not from its
		// own argument; the TextWatcher contract calls this method first.
		text = s;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (text.length() >= 6) {
			activity.nextButton.setEnabled(true);
		} else {
			activity.nextButton.setEnabled(false);
		}
	}

}
