/*
 * Passes each checked-state change of a compound button to the buy-amount activity's
 * onCouponCheckedChanged, with the new state first and the button second.
 */
package com.cyrovia.index.trade;

import android.widget.CompoundButton;

class InputBuyAmountCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final InputBuyAmountActivity_ activity;

	InputBuyAmountCheckedChangeListener(InputBuyAmountActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundView, boolean isChecked) {
		activity.onCouponCheckedChanged(isChecked, compoundView);
	}
}
