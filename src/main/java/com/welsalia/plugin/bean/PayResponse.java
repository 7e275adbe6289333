/*
 * Holds the gateway's answer as PayXmlParser.parseResponse read it: only status is certain to be
 * present, and any other missing element is null. OrderMessageActivity treats status "T" as
 * success and checks sign against status, token, gatewayId and orderKey. Otherwise it checks sign
 * against status plus errorCode, which it looks up in PayConstants.errorMessages.
 */
package com.welsalia.plugin.bean;

/** 外壳返回报文: the gateway's answer to a channel request, as parsed from its XML. */
public class PayResponse {

	private String status;
	private String sign;
	private String errorCode;
	private String gatewayId;
	private String token;
	private String orderKey;
	private String merchantName;
	private String tradeNo;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getGatewayId() {
		return gatewayId;
	}

	public void setGatewayId(String gatewayId) {
		this.gatewayId = gatewayId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getOrderKey() {
		return orderKey;
	}

	public void setOrderKey(String orderKey) {
		this.orderKey = orderKey;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
}
