package com.welsalia.plugin.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The plug-in's gateway ids and the messages for its error codes. */
public class PayConstants {

	/** Gateway ids that mean no channel is set up for the merchant (业务配置有误). */
	public static final String blockedGateway = "";
	/**
	 * The literal text "null" counts as no channel, just as the empty id does.
	 */
	public static final String blockedGatewayAlt = "null";
	/** Gateway ids of the UnionPay plug-in channel. */
	public static final String unionPayGateway = "UNIONPAY";
	public static final String unionPayGatewayAlt = "UPOP";
	/** Gateway id of the channel that confirms the order on an order message page. */
	public static final String orderMessageGateway = "ORDERMSG";

	/** Error codes of the request check (E..) and of the gateway (G..), with their messages. */
	public static final Map<String, String> errorMessages;

	static {
		Map<String, String> messages = new HashMap<String, String>();
		messages.put("E01", "商户号不能为空");
		messages.put("E02", "接口版本不能为空");
		messages.put("E03", "签名类型有误");
		messages.put("E04", "签名不能为空");
		messages.put("E05", "订单号有误");
		messages.put("E06", "订单金额有误");
		messages.put("E07", "商品名称不能为空");
		messages.put("E08", "签名格式有误");
		messages.put("G01", "订单信息有误");
		messages.put("G02", "订单未支付");
		// The map is read-only, so no caller can add or change a message. A lookup of an unknown
		// code gives null.
		errorMessages = Collections.unmodifiableMap(messages);
	}
}
