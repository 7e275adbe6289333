/*
 * Shows a loading screen built in code while it checks a merchant XML payment request from the
 * launching intent, then starts ChannelRequestTask on a worker thread. onCreate parses and
 * validates the request and checks for an active network first, stopping with showError at the
 * first failure. processResponse and buildOrderJson read the activity's payInfo, parsedMessage and
 * xmlData fields; processResponse verifies the reply's signature and either opens
 * OrderMessageActivity or starts the UnionPay plugin. onActivityResult maps the plugin's
 * pay_result to a status handed to returnResult with the caller's activity name.
 */
package com.welsalia.plugin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.io.ByteArrayInputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 支付中间页面 */
public class WelsaliaChannelActivity extends WelsaliaBaseActivity {
	// 商家请求报文
	String xmlData;
	private Context context;
	// 商家请求报文解析成的对象
	public com.welsalia.plugin.bean.PayRequest payInfo;
	// 外壳返回报文
	com.welsalia.plugin.bean.PayResponse parsedMessage;
	/**
	 * Static, so it outlives this instance and is read by the static processResponse when
	 * forwarding; each launch overwrites it from the intent.
	 */
	public static String activityName;
	private com.welsalia.plugin.widget.LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		RelativeLayout rl = new RelativeLayout(this);
		rl.setLayoutParams(new WindowManager.LayoutParams(
				WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT));
		getResources();
		// The background image is loaded through DrawableUtil relative to
		// WelsaliaBaseActivity.class, not from app resources.
		rl.setBackgroundDrawable(com.welsalia.plugin.util.DrawableUtil.load(WelsaliaBaseActivity.class,
				com.welsalia.plugin.res.PluginRes.Images.background));

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout line = new LinearLayout(this);
		// Centers the vertical column holding the spinner and the loading text.
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		line.setLayoutParams(params);
		line.setOrientation(LinearLayout.VERTICAL);

		rl.addView(line);

		LinearLayout.LayoutParams footer_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ProgressBar loadingbar = new ProgressBar(this);
		footer_params.gravity = Gravity.CENTER;
		loadingbar.setLayoutParams(footer_params);

		line.addView(loadingbar);

		LinearLayout.LayoutParams infotv_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView infotv = new TextView(this);
		infotv_params.gravity = Gravity.CENTER;
		// Layout margins are raw pixels, so this gap does not scale with screen density.
		infotv_params.topMargin = 8;
		infotv.setGravity(Gravity.CENTER);
		infotv.setLayoutParams(infotv_params);
		infotv.setTextColor(Color.parseColor("#999999"));
		infotv.setTextSize(22);
		infotv.setText(com.welsalia.plugin.res.PluginRes.Strings.loading);

		line.addView(infotv);

		setContentView(rl);

		context = this;
		ExitApplication.getInstance().addActivity(this);

		Intent intent = getIntent();
		// The request XML and the caller's activity name come from the extras xml and
		// ActivityName; with no intent xmlData stays null and the next check stops.
		if (intent != null) {
			xmlData = intent.getStringExtra("xml");
			activityName = intent.getStringExtra("ActivityName");
		}
		// Each failed check below shows an error and returns, so the background task starts only
		// after parsing, validation and the network check all pass.
		if (xmlData == null) {
			showError("\u5546\u5bb6\u8bf7\u6c42\u62a5\u6587\u4e0d\u80fd\u4e3a\u7a7a");
			return;
		}
		// getBytes uses the platform default charset, so the parser receives the XML in that
		// encoding.
		ByteArrayInputStream bs = new ByteArrayInputStream(xmlData.getBytes());
		try {
			// 解释报文
			payInfo = com.welsalia.plugin.util.PayXmlParser.parseRequest(bs);
		} catch (Exception e) {
			e.printStackTrace();
			showError("\u5546\u5bb6\u8bf7\u6c42\u62a5\u6587\u683c\u5f0f\u6709\u8bef");
			return;
		}
		// 验证支付单信息
		if (!(com.welsalia.plugin.util.PayRequestValidator.validate(payInfo))) {
			// The validator reports its reason through its static errorCode, which is used as the
			// key into PayConstants.errorMessages.
			showError(com.welsalia.plugin.util.PayConstants.errorMessages
					.get(com.welsalia.plugin.util.PayRequestValidator.errorCode));
			return;
		}
		// 检测网络
		boolean hasConnected = false;
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, so both null and
		// not-connected count as offline.
		NetworkInfo info = connManager.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			hasConnected = true;
		}
		if (!hasConnected) {
			showError("\u65e0\u6cd5\u8fde\u63a5\u7f51\u7edc,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
			return;
		}
		ExecutorService executor = Executors.newSingleThreadExecutor();
		// The task is handed this activity and runs on its own thread, so onCreate returns and the
		// loading view stays on screen.
		executor.execute(new ChannelRequestTask(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Built with the activity at construction time, before onCreate runs.
	 */
	Handler handler = new ChannelHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// No data means no pay_result to map, so nothing is returned to the caller.
		if (data == null) {
			return;
		}
		if (data == null) {
			return;
		}
		// pay_result is compared case-insensitively: success, fail and cancel become SUCCESS,
		// FAILED and UNPAY, and any other value returns nothing.
		String str = data.getExtras().getString("pay_result");
		if (str.equalsIgnoreCase("success")) {
			returnResult("SUCCESS",activityName);
		} else if (str.equalsIgnoreCase("fail")) {
			returnResult("FAILED",activityName);
		} else if (str.equalsIgnoreCase("cancel")) {
			returnResult("UNPAY",activityName);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling before dropping the reference keeps the dialog's window from outliving the
		// activity.
		if (loadingDialog != null) {
			loadingDialog.cancel();
			loadingDialog = null;
		}
	}

	// 处理外壳返回报文：验签后按网关类型跳转或提示错误
	static void processResponse(WelsaliaChannelActivity activity) {
		// With no parsed reply this does nothing.
		if (activity.parsedMessage != null) {
			String status = activity.parsedMessage.getStatus();
			String sign = activity.parsedMessage.getSign();
			// Any status other than T is an error reply whose signature covers status plus error
			// code; status F with code 1001 is verified as the string F1001 against sign.
			if (!"T".equals(status)) {
				if (!activity.verifySign(status + activity.parsedMessage.getErrorCode(), sign)) {
					activity.showError("\u6570\u636e\u975e\u6cd5");
				} else {
					String errorCode = activity.parsedMessage.getErrorCode();
					String message = com.welsalia.plugin.util.PayConstants.errorMessages.get(errorCode);
					// An error code missing from errorMessages falls back to a fixed generic
					// message.
					activity.showError(message == null ? "\u7cfb\u7edf\u9519\u8bef,\u7a0d\u540e\u518d\u8bd5" : message);
				}
			} else if (!com.welsalia.plugin.util.PayConstants.blockedGateway.equals(activity.parsedMessage.getGatewayId())
					&& !com.welsalia.plugin.util.PayConstants.blockedGatewayAlt.equals(activity.parsedMessage.getGatewayId())) {
				// Reached only for status T with a gateway outside the two blocked ids: the two
				// UnionPay ids start the plugin, orderMessageGateway opens OrderMessageActivity,
				// and any other id is an error.
				if (!com.welsalia.plugin.util.PayConstants.unionPayGateway.equals(activity.parsedMessage.getGatewayId())
						&& !com.welsalia.plugin.util.PayConstants.unionPayGatewayAlt.equals(activity.parsedMessage.getGatewayId())) {
					if (com.welsalia.plugin.util.PayConstants.orderMessageGateway.equals(activity.parsedMessage.getGatewayId())) {
						// Here the signed string is status, token, gateway id and order key joined
						// in that order; a different order fails verification.
						if (!activity.verifySign(status + activity.parsedMessage.getToken()
								+ activity.parsedMessage.getGatewayId() + activity.parsedMessage.getOrderKey(), sign)) {
							activity.showError("\u6570\u636e\u975e\u6cd5");
						} else {
							Intent intent = new Intent(activity, OrderMessageActivity.class);
							// The request XML and the reply's gateway, order key, token and
							// merchant name are forwarded, then this screen finishes so Back skips
							// it.
							intent.putExtra("xml", activity.xmlData);
							intent.putExtra("ActivityName", activityName);
							intent.putExtra("gateway_id", activity.parsedMessage.getGatewayId());
							intent.putExtra("orderkey", activity.parsedMessage.getOrderKey());
							intent.putExtra("token", activity.parsedMessage.getToken());
							intent.putExtra("merchantname", activity.parsedMessage.getMerchantName());
							activity.startActivity(intent);
							activity.finish();
						}
					} else {
						activity.showError("\u65e0\u5bf9\u5e94\u7684\u652f\u4ed8\u7c7b\u578b");
					}
				} else if (!activity.verifySign(status + activity.parsedMessage.getGatewayId()
						+ activity.parsedMessage.getTradeNo(), sign)) {
					activity.showError("\u6570\u636e\u975e\u6cd5");
				} else {
					// 银联支付插件
					UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null,
							activity.decodeValue(activity.parsedMessage.getTradeNo()), "00");
				}
			} else {
				// Either blocked gateway id ends here with a configuration error even though the
				// status is T.
				activity.showError("\u4e1a\u52a1\u914d\u7f6e\u6709\u8bef\uff0c\u8bf7\u8054\u7cfb\u4e1a\u52a1\u4eba\u5458");
			}
		}
	}

	// 将商家请求报文拼成 JSON 字符串
	static String buildOrderJson(WelsaliaChannelActivity activity) {
		// Needs a parsed payInfo; keys are written unquoted and each value is appended as-is
		// inside quotes, so a null field becomes the text null, as in order_no:"null".
		StringBuilder builder = new StringBuilder();
		builder.append("{").append("merchant_code:\"").append(activity.payInfo.getMerchantCode()).append("\",")
				.append("interface_version:\"").append(activity.payInfo.getInterfaceVersion()).append("\",")
				.append("sign_type:\"").append(activity.payInfo.getSignType()).append("\",")
				.append("sign:\"").append(activity.payInfo.getSign()).append("\",")
				.append("order_no:\"").append(activity.payInfo.getOrderNo()).append("\",")
				.append("order_amount:\"").append(activity.payInfo.getOrderAmount()).append("\",")
				.append("product_name:\"").append(activity.payInfo.getProductName()).append("\"")
				.append("}");
		return builder.toString();
	}
}
