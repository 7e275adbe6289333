/*
 * Keeps the buy-amount screen in step with the amount field. After each edit it parses the text as
 * a double and shows amount times lever as money. It enables the next button only for amounts of
 * at least 1.
 */
package com.cyrovia.index.trade;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cyrovia.util.MoneyFormatter;

class InputBuyAmountTextWatcher implements TextWatcher {

	private final InputBuyAmountActivity activity;

	InputBuyAmountTextWatcher(InputBuyAmountActivity activity) {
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
		try {
			// An empty field clears amount and leaves button and text unchanged from the last value.
			if (!TextUtils.isEmpty(s)) {
				activity.amount = Double.valueOf(s.toString());
				// Example with lever 10: entering 0.5 shows the formatted 5 and disables the
				// button, while 2 shows the formatted 20 and enables it.
				if (activity.amount >= 1) {
					activity.realAmountText.setText(MoneyFormatter.format((activity.amount * activity.lever)));
					activity.nextButton.setEnabled(true);
				} else {
					activity.nextButton.setEnabled(false);
					activity.realAmountText.setText(MoneyFormatter.format((activity.amount * activity.lever)));
				}
			} else {
				activity.amount = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.realAmountText.setText("0.00");
			activity.nextButton.setEnabled(false);
		}
	}

}
