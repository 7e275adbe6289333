/*
 * Click handler that lowers a stop-loss price field by one unit of its last decimal place. An
 * empty field is first filled with the symbol's open price.
 */
package com.cyrovia.forexproduct.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyrovia.util.Logger;
import com.cyrovia.util.MoneyFormatter;

class StopLossDecreaseClickListener implements View.OnClickListener {
    final HoldForexProductInfoActivity activity;
    final EditText editText;

    StopLossDecreaseClickListener(HoldForexProductInfoActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setText(MoneyFormatter.format(activity.symbol.getOpen_price(), activity.symbol.getDigits()));
        } else {
            double price = Double.parseDouble(editText.getText().toString());
            // Zero or negative values are left unchanged, so a click never moves a non-positive
            // price.
            if (price > 0) {
                // The step is 10^-digits; for example, with digits 5, 1.23450 becomes 1.23449.
                price -= 1 / Math.pow(10, activity.digits);
                editText.setText(MoneyFormatter.format(price, activity.digits));
            }
        }
        Logger.log(activity.simpleName, "止损价格减少");
    }
}
