package com.welsalia.plugin.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * The program that loads the plug-in, as the README's example has it: it starts the plug-in page
 * with the request XML and its own name, and reads the result when it is brought back.
 */
public class PayHost extends Activity {

	String payResult;

	void pay(String orderXml) {
		Intent intent = new Intent(this, WelsaliaChannelActivity.class);
		intent.putExtra("xml", orderXml);
		// The page starts this class again with its result, which arrives in onNewIntent.
		intent.putExtra("ActivityName", getClass().getName());
		startActivity(intent);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Null if the intent carries no result.
		payResult = intent.getStringExtra("pay_result"); // SUCCESS, FAILED or UNPAY
	}

	/** A merchant request; sign is the MD5 the merchant made over its fields (any 32 hex digits here). */
	static String request(String merchant, String signType, String sign, String orderNo, String amount, String product) {
		// Values are placed as given, without XML escaping; interface_version is always V3.0.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><welsalia><request>"
				+ "<merchant_code>" + merchant + "</merchant_code><interface_version>V3.0</interface_version>"
				+ "<sign_type>" + signType + "</sign_type><sign>" + sign + "</sign>"
				+ "<order_no>" + orderNo + "</order_no><order_amount>" + amount + "</order_amount>"
				+ "<product_name>" + product + "</product_name></request></welsalia>";
	}

	/**
	 * Used by both tests; the second is refused for its sign type, not for this value.
	 */
	static final String SIGN = "0cc175b9c0f1b6a831c399e269772661";
}
