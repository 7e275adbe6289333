/*
 * Holds the merchant's pay request exactly as PayXmlParser.parseRequest read it, with every field
 * as raw text or null. The setters do no checking; PayRequestValidator judges the fields, and
 * OrderMessageActivity shows the order number, amount and product name.
 */
package com.welsalia.plugin.bean;

/** 商家请求报文: the merchant's pay request, as parsed from its XML. */
public class PayRequest {

	private String merchantCode;
	private String interfaceVersion;
	/**
	 * The validator accepts only "MD5" or "RSA", in any case.
	 */
	private String signType;
	/**
	 * For MD5 the validator requires exactly 32 hex characters.
	 */
	private String sign;
	private String orderNo;
	/**
	 * Kept as text so the validator can insist on at most two decimals, e.g. "12.50".
	 */
	private String orderAmount;
	private String productName;

	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public String getInterfaceVersion() {
		return interfaceVersion;
	}

	public void setInterfaceVersion(String interfaceVersion) {
		this.interfaceVersion = interfaceVersion;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
