package com.cyrovia.index.trade;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the share amount of InputShuhuiActivty and enables next only while the text reads as a
 * number, so onNextClick can parse it.
 */
class AmountTextWatcher implements TextWatcher {
	private final InputShuhuiActivty activity;

	AmountTextWatcher(InputShuhuiActivty activity) {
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
		boolean isNumber;
		try {
			// An empty field throws and disables next; Double.valueOf also accepts forms like
			// "1e3", "NaN" or a trailing "d", which enable it.
			Double.valueOf(s.toString());
			isNumber = true;
		} catch (NumberFormatException e) {
			isNumber = false;
		}
		activity.nextButton.setEnabled(isNumber);
	}
}
