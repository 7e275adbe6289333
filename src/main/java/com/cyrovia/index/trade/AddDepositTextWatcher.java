package com.cyrovia.index.trade;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the trade password field of AddDepositActivity and enables nextButton only while the password holds at
 * least 6 characters.
 */
class AddDepositTextWatcher implements TextWatcher {
	private final AddDepositActivity activity;

	AddDepositTextWatcher(AddDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit, deletions included, so the button turns off again once fewer than
		// six characters remain.
		activity.nextButton.setEnabled(s.length() >= 6);
	}
}
