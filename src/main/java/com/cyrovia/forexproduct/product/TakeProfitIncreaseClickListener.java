/*
 * Click handler that raises a take-profit price field by one unit of its last decimal place, after
 * logging the click. An empty field is first filled with the symbol's open price.
 */
package com.cyrovia.forexproduct.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyrovia.util.Logger;
import com.cyrovia.util.MoneyFormatter;

class TakeProfitIncreaseClickListener implements View.OnClickListener {
    final HoldForexProductInfoActivity activity;
    final EditText editText;

    TakeProfitIncreaseClickListener(HoldForexProductInfoActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        Logger.log(activity.simpleName, "止盈价格增加");
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setText(MoneyFormatter.format(activity.symbol.getOpen_price(), activity.symbol.getDigits()));
        } else {
            double price = Double.parseDouble(editText.getText().toString());
            // The step is 10^-digits; for example, with digits 4, 1.1000 becomes 1.1001. No upper
            // limit applies.
            price += 1 / Math.pow(10, activity.digits);
            editText.setText(MoneyFormatter.format(price, activity.digits));
        }
    }
}
