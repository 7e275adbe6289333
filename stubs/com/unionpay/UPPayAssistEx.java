// Stand-in for the UnionPay payment plug-in, which no registry serves: startPayByJAR opens the
// stand-in PayActivity for a result, and that one takes no money: it answers pay_result "cancel".
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

	/** The request code the pay result comes back under. */
	public static final int REQUEST_CODE = 10;

	/** Starts the pay page for the trade number tn; returns 0 once it is started. */
	public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
			String tn, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("spId", spId);
		intent.putExtra("sysProvider", sysProvider);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, REQUEST_CODE);
		return 0;
	}
}
