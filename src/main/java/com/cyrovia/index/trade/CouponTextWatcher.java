package com.cyrovia.index.trade;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the trade password field of OrderConfirmActivity and enables confirmButton only while the password holds at
 * least 6 characters.
 */
class CouponTextWatcher implements TextWatcher {
	private final OrderConfirmActivity activity;

	CouponTextWatcher(OrderConfirmActivity activity) {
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
		// Checked after every edit, so deleting back below six characters disables confirm again.
		activity.confirmButton.setEnabled(s.length() >= 6);
	}
}
