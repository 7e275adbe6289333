/*
 * Click handler that raises a stop-loss price field by one unit of its last decimal place. An
 * empty field is first filled with the symbol's open price instead of being stepped.
 */
package com.cyrovia.forexproduct.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyrovia.util.Logger;
import com.cyrovia.util.MoneyFormatter;

class StopLossIncreaseClickListener implements View.OnClickListener {
    final HoldForexProductInfoActivity activity;
    final EditText editText;

    StopLossIncreaseClickListener(HoldForexProductInfoActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setText(MoneyFormatter.format(activity.symbol.getOpen_price(), activity.symbol.getDigits()));
        } else {
            double price = Double.parseDouble(editText.getText().toString());
            // This adds 10^-activity.digits and formats with symbol.getDigits(); for example, with
            // both set to 3, 104.250 becomes 104.251. No upper limit applies.
            price += 1 / Math.pow(10, activity.digits);
            editText.setText(MoneyFormatter.format(price, activity.symbol.getDigits()));
        }
        Logger.log(activity.simpleName, "止损价格增加");
    }
}
