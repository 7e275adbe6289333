/*
 * Relays each checked-state change of its button, with the new state and the button itself, to
 * onCouponCheckChanged on BuyActivity_, adding no logic of its own.
 */
package com.cyrovia.activity.trade;

import android.widget.CompoundButton;

class BuyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final BuyActivity_ activity;

    BuyCheckedChangeListener(BuyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        activity.onCouponCheckChanged(checked, compoundButton);
    }
}
