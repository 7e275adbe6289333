/*
 * Watches the withdrawal amount field. Each change is first passed to MoneyFormatter.limitDecimals
 * with the amount input; afterwards the text is parsed, and a non-negative value sets amountSet,
 * enabling next when passwordSet is also true. Empty text clears amountSet and disables next; text
 * that does not parse shows a toast.
 */
package com.cyrovia.activity.trade;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyrovia.util.MoneyFormatter;

class ExtractAmountWatcher implements TextWatcher {
    private final ExtractMoneyActivity activity;
    private boolean amountValid;
    private CharSequence text;

    ExtractAmountWatcher(ExtractMoneyActivity activity) {
        this.activity = activity;
        amountValid = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        this.text = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        MoneyFormatter.limitDecimals(s, activity.amountInput);
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (text.length() >= 1) {
                // Example: "12.5" parses and counts; "-3" parses but leaves amountSet and the
                // button untouched; "abc" throws and reaches the toast.
                Double currentAmount = Double.valueOf(text.toString());
                if (currentAmount >= 0.0) {
                    // Sets amountSet to true, so the next check depends only on passwordSet.
                    activity.amountSet = true;
                    if (activity.amountSet && activity.passwordSet) {
                        activity.nextButton.setEnabled(true);
                    }
                }
            } else {
                activity.amountSet = false;
                activity.nextButton.setEnabled(false);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            activity.showToast("提现金额异常");
        }
    }
}
