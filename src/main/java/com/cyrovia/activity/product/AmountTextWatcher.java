/*
 * Recomputes the counter dialog's interest estimate every time the amount text changes. It fills
 * three fields through ProductDetailActivity.formatInterest: one at the product's own yield rate,
 * and two at fixed rates of 0.0035 and 0.045.
 */
package com.cyrovia.activity.product;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class  AmountTextWatcher implements TextWatcher {
    final ProductDetailActivity activity;
    final EditText amountInput;
    final TextView productIncome;
    final TextView bankIncome;
    final TextView yuebaoIncome;

    AmountTextWatcher(ProductDetailActivity activity, EditText amount, TextView productIncome, TextView bankIncome, TextView yuebaoIncome) {
        super();
        this.activity = activity;
        this.amountInput = amount;
        this.productIncome = productIncome;
        this.bankIncome = bankIncome;
        this.yuebaoIncome = yuebaoIncome;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty field does not try to parse; it sets all three fields to the interest on 0.
        if (!"".equals(amountInput.getText().toString())) {
            try {
                double amount = Double.valueOf(amountInput.getText().toString());
                // yieldRate is a percentage, so 6.5 becomes 0.065; for 10000 over 30 days that
                // gives about 53.42.
                productIncome.setText(activity.formatInterest(amount, activity.product.yieldRate / 100));
                bankIncome.setText(activity.formatInterest(amount, 0.0035));
                yuebaoIncome.setText(activity.formatInterest(amount, 0.045));
            } catch (NumberFormatException numberEx) {
                numberEx.printStackTrace();
                activity.showToast("数据输入有误");
            }

        } else {
            productIncome.setText(activity.formatInterest(0, activity.product.yieldRate / 100));
            bankIncome.setText(activity.formatInterest(0, 0.0035));
            yuebaoIncome.setText(activity.formatInterest(0, 0.045));
        }
    }
}
