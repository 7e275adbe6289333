/*
 * Shows the order from the caller's intent and asks the gateway to confirm it. onCreate reads the
 * extras, parses the "xml" extra into a PayRequest and builds the page in code. Confirm starts
 * submitOrder, which calls the gateway on a worker thread and passes the parsed PayResponse to
 * onOrderAnswer on the UI thread. onOrderAnswer checks the answer's sign with verifySign over the
 * token, gatewayId and orderKey taken from the intent, then calls returnResult or showError. The
 * loadingDialog field is shared by submitOrder, onOrderAnswer and onDestroy.
 */
package com.welsalia.plugin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welsalia.gateway.ChannelGateway;
import com.welsalia.plugin.bean.PayRequest;
import com.welsalia.plugin.bean.PayResponse;
import com.welsalia.plugin.res.PluginRes;
import com.welsalia.plugin.util.DrawableUtil;
import com.welsalia.plugin.util.PayConstants;
import com.welsalia.plugin.util.PayXmlParser;
import com.welsalia.plugin.widget.LoadingDialog;

import java.io.ByteArrayInputStream;

/**
 * Order message page of the order-message channel: shows the order and lets the user confirm it
 * with the gateway or cancel; hands SUCCESS or UNPAY back to the calling activity.
 */
public class OrderMessageActivity extends WelsaliaBaseActivity {

	/**
	 * Class name of the calling page; cancel, back, success and unpay all pass it to returnResult,
	 * which only sets this page's result when it is null or empty.
	 */
	private String activityName;
	/**
	 * gatewayId, token and orderKey come from the intent and make up the string whose MD5 a "T"
	 * answer must carry as its sign.
	 */
	private String gatewayId;
	private String orderKey;
	private String token;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering lets returnResult's ExitApplication exit close this page; the base onDestroy
		// unregisters it.
		ExitApplication.getInstance().addActivity(this);

		Intent intent = getIntent();
		activityName = intent.getStringExtra("ActivityName");
		gatewayId = intent.getStringExtra("gateway_id");
		orderKey = intent.getStringExtra("orderkey");
		token = intent.getStringExtra("token");
		String merchantName = intent.getStringExtra("merchantname");
		PayRequest order = null;
		String xml = intent.getStringExtra("xml");
		// A missing or unparseable xml leaves order null, so the page shows only the title, the
		// merchant line and the two buttons.
		if (xml != null) {
			try {
				order = PayXmlParser.parseRequest(new ByteArrayInputStream(xml.getBytes("UTF-8")));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setPadding(32, 32, 32, 32);
		page.setBackgroundDrawable(DrawableUtil.load(WelsaliaBaseActivity.class, PluginRes.Images.background));

		TextView title = new TextView(this);
		title.setText(PluginRes.Strings.orderTitle);
		title.setTextSize(22);
		title.setGravity(Gravity.CENTER);
		page.addView(title);
		addLine(page, PluginRes.Strings.merchantName, merchantName);
		if (order != null) {
			addLine(page, PluginRes.Strings.orderNo, order.getOrderNo());
			addLine(page, PluginRes.Strings.orderAmount, order.getOrderAmount());
			addLine(page, PluginRes.Strings.productName, order.getProductName());
		}

		Button confirm = new Button(this);
		confirm.setText(PluginRes.Strings.confirmPay);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitOrder();
			}
		});
		page.addView(confirm);
		Button cancel = new Button(this);
		cancel.setText(PluginRes.Strings.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnResult("UNPAY", activityName);
			}
		});
		page.addView(cancel);
		setContentView(page);
	}

	private void addLine(LinearLayout page, String label, String value) {
		TextView line = new TextView(this);
		line.setTextColor(Color.parseColor("#333333"));
		line.setTextSize(16);
		// A null value prints the label alone, e.g. "订单号：".
		line.setText(label + (value == null ? "" : value));
		page.addView(line);
	}

	/** Sends the order to the gateway off the main thread and takes its answer back to it. */
	private void submitOrder() {
		loadingDialog = new LoadingDialog(this, PluginRes.Strings.submitting);
		loadingDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Stays null when the gateway call or the parse throws, and onOrderAnswer turns
				// null into the requestFailed prompt.
				PayResponse answer = null;
				try {
					String xml = ChannelGateway.submitOrder(token, orderKey);
					answer = PayXmlParser.parseResponse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
				} catch (Exception e) {
					e.printStackTrace();
				}
				final PayResponse response = answer;
				// onOrderAnswer touches dialogs and toasts, so it must run on the UI thread, not
				// on this worker.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onOrderAnswer(response);
					}
				});
			}
		}).start();
	}

	private void onOrderAnswer(PayResponse response) {
		// The dialog is closed before the isFinishing check, so it never outlives a page that was
		// closed while the request ran.
		if (loadingDialog != null) {
			loadingDialog.cancel();
			loadingDialog = null;
		}
		// The user may have left with back while waiting; then no prompt or result is shown a
		// second time.
		if (isFinishing()) {
			return;
		}
		if (response == null) {
			showError(PluginRes.Strings.requestFailed);
			return;
		}
		String status = response.getStatus();
		if ("T".equals(status)) {
			// Example: status "T", token "tk", gatewayId "ORDERMSG", orderKey "k1" gives MD5 of
			// "TtkORDERMSGk1", compared ignoring case with the answer's sign.
			if (verifySign(status + token + gatewayId + orderKey, response.getSign())) {
				returnResult("SUCCESS", activityName);
			} else {
				showError("数据非法");
			}
		} else if (!verifySign(status + response.getErrorCode(), response.getSign())) {
			showError("数据非法");
		} else {
			// An unknown or missing code shows "未支付", and the result is UNPAY either way.
			String message = PayConstants.errorMessages.get(response.getErrorCode());
			Toast.makeText(this, message == null ? "未支付" : message,
					Toast.LENGTH_SHORT).show();
			returnResult("UNPAY", activityName);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back counts as a cancel and is consumed, so the caller always receives a result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnResult("UNPAY", activityName);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is cancelled here because the worker thread may still be running.
		if (loadingDialog != null) {
			loadingDialog.cancel();
			loadingDialog = null;
		}
	}
}
