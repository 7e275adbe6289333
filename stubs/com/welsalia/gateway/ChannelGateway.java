// Stand-in for the payment gateway behind the welsalia pay plug-in (a billing service that can't
// be had): it takes no money and calls no host. A channel request for a well-formed order is
// answered with the UnionPay channel and a trade number it makes, so the (stand-in) UnionPay
// plug-in, which answers unpaid, takes over; a malformed order is refused. Submitting an order
// on the order-message channel is answered "not paid". Answers are signed as the plug-in checks
// them: MD5 (hex) over the fields the plug-in names, in its order.
package com.welsalia.gateway;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicLong;

public class ChannelGateway {

	/** The gateway id of the UnionPay channel, as the plug-in's PayConstants names it. */
	public static final String UNIONPAY_GATEWAY = "UNIONPAY";
	/** Error codes the plug-in's PayConstants has messages for. */
	public static final String ERROR_BAD_ORDER = "G01";
	public static final String ERROR_UNPAID = "G02";

	private static final AtomicLong tradeSequence = new AtomicLong(System.currentTimeMillis() % 1000000L);

	/** Answers a channel request (the order as JSON) with the response XML. */
	public static String request(String orderJson) {
		JSONObject order;
		try {
			order = new JSONObject(orderJson);
		} catch (JSONException e) {
			return failure(ERROR_BAD_ORDER);
		}
		String orderNo = order.optString("order_no");
		String merchantCode = order.optString("merchant_code");
		if (orderNo.length() == 0 || merchantCode.length() == 0) {
			return failure(ERROR_BAD_ORDER);
		}
		String tradeNo = encode(merchantCode + "-" + orderNo + "-" + tradeSequence.incrementAndGet());
		String status = "T";
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>"
				+ element("status", status)
				+ element("gateway_id", UNIONPAY_GATEWAY)
				+ element("trade_no", tradeNo)
				+ element("sign", md5(status + UNIONPAY_GATEWAY + tradeNo))
				+ "</response>";
	}

	/** Answers an order submitted on the order-message channel: never paid here. */
	public static String submitOrder(String token, String orderKey) {
		if (token == null || token.length() == 0 || orderKey == null || orderKey.length() == 0) {
			return failure(ERROR_BAD_ORDER);
		}
		return failure(ERROR_UNPAID);
	}

	private static String failure(String errorCode) {
		String status = "F";
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>"
				+ element("status", status)
				+ element("error_code", errorCode)
				+ element("sign", md5(status + errorCode))
				+ "</response>";
	}

	private static String element(String name, String value) {
		String text = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + name + ">" + text + "</" + name + ">";
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String md5(String data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
