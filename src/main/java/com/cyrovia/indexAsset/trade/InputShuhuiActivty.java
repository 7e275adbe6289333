/*
 * Screen where the user enters how many shares of an index product to redeem; it shows the usable
 * amount passed in and checks the entry before opening RedemptionActivty_ with the amount and
 * product id.
 */
package com.cyrovia.indexAsset.trade;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.base.BaseActivity;
import com.cyrovia.common.AmountFormatter;

/**
 * 指数产品赎回页面，录入赎回份额
 */
public class InputShuhuiActivty extends BaseActivity {

	EditText amountInput;
	TextView usableAmountText;
	Button nextButton;
	
	/**
	 * Upper bound for the entry, taken from the "value" intent extra and used in both the hint and
	 * the check.
	 */
	Double usableAmount;
	String productId;
	
	void registerActivity() {
		activityList.add(this);
	}


	void initViews() {
		initTitleBar();
		setTitleText("输入赎回份额");

		amountInput.setHint("最多" + AmountFormatter.formatAmount(usableAmount) + "份");
		usableAmountText.setText(AmountFormatter.formatAmount(usableAmount) + "");
		amountInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	void onNextClick() {
		String sAmount = amountInput.getText().toString();
		// An empty or non-numeric input is rejected here.
		double inAmount;
		try {
			inAmount = Double.valueOf(sAmount);
		} catch (NumberFormatException e) {
			showToast("交易金额必须大于零。");
			return;
		}

		// Checked in order: with 100 usable, 150 is too large, while 0 or -5 must be above zero.
		if (usableAmount < inAmount) {
			showToast("输入金额大于可用份额");
		} else if (inAmount <= 0) {
			showToast("交易金额必须大于零。");
		} else {
			Intent intent = new Intent(getApplicationContext(),
					RedemptionActivty_.class);
			// The primitive double is boxed to a Double, which RedemptionActivty_ reads back
			// through getSerializable under "et_amount".
			intent.putExtra("et_amount", inAmount);
			intent.putExtra("productId", productId);
			startActivity(intent);
		}

	}

}
