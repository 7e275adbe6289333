/*
 * Click handler that lowers a take-profit price field by one unit of its last decimal place, after
 * logging the click. An empty field is first filled with the symbol's open price instead.
 */
package com.cyrovia.forexproduct.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyrovia.util.Logger;
import com.cyrovia.util.MoneyFormatter;

class TakeProfitDecreaseClickListener implements View.OnClickListener {
    final HoldForexProductInfoActivity activity;
    final EditText editText;

    TakeProfitDecreaseClickListener(HoldForexProductInfoActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        Logger.log(activity.simpleName, "止盈价格减少");
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setText(MoneyFormatter.format(activity.symbol.getOpen_price(), activity.symbol.getDigits()));
        } else {
            double price = Double.parseDouble(editText.getText().toString());
            // There is no lower bound here; for example, with digits 2, 0.00 becomes -0.01.
            // Non-numeric text makes parseDouble throw.
            price -= 1 / Math.pow(10, activity.digits);
            editText.setText(MoneyFormatter.format(price, activity.digits));
        }
    }
}
