/*
 * Checks a PayRequest field by field in a fixed order and returns the code of the first fault
 * only. validate stores that code in the static errorCode, so callers read it after each call, and
 * every call overwrites it.
 */
package com.welsalia.plugin.util;

import android.text.TextUtils;

import com.welsalia.plugin.bean.PayRequest;

import java.math.BigDecimal;

/** Checks a merchant's pay request; on a fault errorCode names it (see PayConstants.errorMessages). */
public class PayRequestValidator {

	/**
	 * An order number longer than 64 characters yields E05.
	 */
	private static final int MAX_ORDER_NO_LENGTH = 64;

	/** The code of the fault the last validate found, or null when it passed. */
	public static String errorCode;

	public static boolean validate(PayRequest request) {
		errorCode = findFault(request);
		return errorCode == null;
	}

	private static String findFault(PayRequest request) {
		if (TextUtils.isEmpty(request.getMerchantCode())) {
			return "E01";
		}
		if (TextUtils.isEmpty(request.getInterfaceVersion())) {
			return "E02";
		}
		// The sign type is checked before the sign, so a request missing both reports E03, not
		// E04.
		if (!"MD5".equalsIgnoreCase(request.getSignType()) && !"RSA".equalsIgnoreCase(request.getSignType())) {
			return "E03";
		}
		if (TextUtils.isEmpty(request.getSign())) {
			return "E04";
		}
		// Only MD5 signs must have the 32-hex form; an RSA sign just has to be non-empty.
		if ("MD5".equalsIgnoreCase(request.getSignType()) && !request.getSign().matches("[0-9A-Fa-f]{32}")) {
			return "E08";
		}
		String orderNo = request.getOrderNo();
		// "A-01_x" passes; "A 01" or a 65-character number fails.
		if (TextUtils.isEmpty(orderNo) || orderNo.length() > MAX_ORDER_NO_LENGTH || !orderNo.matches("[A-Za-z0-9_-]+")) {
			return "E05";
		}
		String amount = request.getOrderAmount();
		// The regex runs before BigDecimal, so BigDecimal only sees digits; "12.5" passes, "0.00"
		// fails on signum, and "-1" or "12.505" fail the regex.
		if (amount == null || !amount.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(amount).signum() <= 0) {
			return "E06";
		}
		if (TextUtils.isEmpty(request.getProductName())) {
			return "E07";
		}
		return null;
	}
}
