// Stand-in for the UnionPay payment plug-in's pay page, which no registry serves: it takes no
// money and at once returns pay_result "cancel" (unpaid) to the page that started it. Only a
// test's own call to setResultForTest may make it answer otherwise.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class PayActivity extends Activity {

	private static String resultForTest;

	/** For tests only: the pay_result the next pay pages answer ("success", "fail", "cancel"). */
	public static void setResultForTest(String payResult) {
		resultForTest = payResult;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String payResult = resultForTest == null ? "cancel" : resultForTest;
		if ("cancel".equals(payResult)) {
			Toast.makeText(this, "银联支付不可用，未支付", Toast.LENGTH_SHORT).show();
		}
		Intent data = new Intent();
		data.putExtra("pay_result", payResult);
		setResult(RESULT_OK, data);
		finish();
	}
}
