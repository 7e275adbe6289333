/*
 * Text watcher that converts the typed yuan amount into dollars on each edit. It stores rmbAmount,
 * usdAmount and dollarDisplay on the recharge activity and enables nextButton only when the result
 * is at least one dollar.
 */
package com.cyrovia.activity.account.forex;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cyrovia.util.DecimalMath;
import com.cyrovia.util.MoneyFormatter;
import com.umeng.analytics.MobclickAgent;

class ForexRechargeAmountWatcher implements TextWatcher {
    final ForexRechargeActivity activity;

    ForexRechargeAmountWatcher(ForexRechargeActivity activity) {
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
            // An empty field skips the update, so the activity keeps the values from the last
            // non-empty text.
            if (!TextUtils.isEmpty(s)) {
                activity.rmbAmount = Double.valueOf(s.toString());
                activity.usdAmount = DecimalMath.divide2(activity.rmbAmount, activity.exchangeRate);
                activity.dollarDisplay = "$" + MoneyFormatter.formatMoney(activity.usdAmount);
                // Example: at a rate of 6.5, typing 13 gives 2 dollars and enables the button,
                // while typing 5 gives under one dollar and disables it. The dollar text is shown
                // in both cases.
                if (activity.usdAmount >= 1) {
                    activity.dollarText.setText(activity.dollarDisplay);
                    activity.nextButton.setEnabled(true);
                } else {
                    activity.nextButton.setEnabled(false);
                    activity.dollarText.setText(activity.dollarDisplay);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Setting the text fires this watcher again; with a loaded rate, 0.00 converts to 0
            // dollars and leaves the button disabled.
            activity.amountInput.setText("0.00");
            activity.nextButton.setEnabled(false);
            MobclickAgent.reportError(activity.getApplicationContext(), e.getLocalizedMessage());
        }
    }
}
