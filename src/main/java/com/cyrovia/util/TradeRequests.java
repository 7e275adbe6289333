/*
 * Builds signed form parameters for the trade endpoints: each request builder fills a TreeMap with
 * its fields and hands it to paramsFromMap, or directly to buildSignedParams, which adds the auth
 * keys, signs the sorted key=value string with MD5 and returns a RequestParams. Because the map is
 * a TreeMap, field order in the signature comes from key sorting, not from put order. The one MD5
 * instance created in the static block is shared by every md5 call. Some builders leave optional
 * fields out of the map entirely, so those fields appear neither in the request nor in the signed
 * string.
 */
package com.cyrovia.util;

import android.text.TextUtils;

import com.cyrovia.webapi.trade.bean.RechargeBean;
import com.loopj.android.http.RequestParams;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 交易相关接口的请求参数构造
 */
public class TradeRequests {

    /**
     * Created once in the static block; if MD5 is unavailable it stays null and md5 throws
     * NullPointerException. MessageDigest keeps state between update and digest, so concurrent md5
     * calls must not overlap.
     */
    private static MessageDigest messageDigest = null;

    static {
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Hex-encodes the MD5 of the string's bytes in the platform default charset, two lowercase
     * digits per byte, giving 32 characters.
     */
    public static String md5(String s) {
        byte[] bytes = messageDigest.digest(s.getBytes());
        StringBuilder ret = new StringBuilder(40);
        for (byte b : bytes) {
            // A byte whose high nibble is zero yields one hex digit, so a 0 is prefixed: 0x0a
            // becomes 0a rather than a.
            if ((b & 0xff) >> 4 == 0) {
                ret.append("0").append(Integer.toHexString(b & 0xff));
            } else {
                ret.append(Integer.toHexString(b & 0xff));
            }
        }
        return ret.toString();
    }

    /**
     * No request fields; the result carries only the auth keys and the signature.
     */
    public static RequestParams baseParams(AppPrefs p) {
        TreeMap<String, String> paramsMap = new TreeMap<>();

        return paramsFromMap(p, paramsMap);
    }

    /**
     * The TreeMap orders the keys, so the signature sees cmd, sl, symbol, tp, volume whatever the
     * put order; a null argument is sent and signed as the text null.
     */
    public static RequestParams tradeOrderParams(AppPrefs p, String cmd, String symbol, String lotSize, String takeProfit, String stopLoss) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("cmd", cmd);
        paramsMap.put("symbol", symbol);
        paramsMap.put("volume", lotSize);
        paramsMap.put("tp", takeProfit);
        paramsMap.put("sl", stopLoss);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Empty or null take-profit and stop-loss become 0, so both keys are always sent.
     */
    public static RequestParams takeProfitStopLossParams(AppPrefs p, String orderNo, String takeProfit, String stopLoss) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("orderNo", orderNo);

        if (TextUtils.isEmpty(takeProfit)) {
            takeProfit = "0";
        }

        if (TextUtils.isEmpty(stopLoss)) {
            stopLoss = "0";
        }
        paramsMap.put("tp", takeProfit);
        paramsMap.put("sl", stopLoss);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Same single orderNo field as orderParams.
     */
    public static RequestParams orderIdParams(AppPrefs p, String openOrder) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("orderNo", openOrder);
        return paramsFromMap(p, paramsMap);
    }

    public static RequestParams orderParams(AppPrefs p, String orderId) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("orderNo", orderId);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Sent under the keys card, bank_name, bank_addr and amount, which differ from the parameter
     * names.
     */
    public static RequestParams bankWithdrawParams(AppPrefs p, String orderNo, String cardNo, String bankName, String bankAddress, String withdrawAmount, String tradePassword) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("card", cardNo);
        paramsMap.put("bank_name", bankName);
        paramsMap.put("bank_addr", bankAddress);
        paramsMap.put("amount", withdrawAmount);
        paramsMap.put("tradePassword", tradePassword);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Like bankWithdrawParams without the card and bank fields: only orderNo, amount and
     * tradePassword.
     */
    public static RequestParams orderAmountPasswordParams(AppPrefs p, String orderNo, String amount, String tradePassword) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("amount", amount);
        paramsMap.put("tradePassword", tradePassword);
        return paramsFromMap(p, paramsMap);
    }

    public static RequestParams masterDetailParams(AppPrefs p, String masterCode) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("masterCode", masterCode);
        return paramsFromMap(p, paramsMap);
    }

    public static RequestParams masterCodeParams(AppPrefs p, String masterCode) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("masterCode", masterCode);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Page numbers are converted with String.valueOf, so they are sent as decimal text.
     */
    public static RequestParams masterPageParams(AppPrefs p, String masterCode, int pageIndex, int pageSize) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("masterCode", masterCode);
        paramsMap.put("pageIndex", String.valueOf(pageIndex));
        paramsMap.put("pageSize", String.valueOf(pageSize));
        return paramsFromMap(p, paramsMap);
    }

    /**
     * couponNo and couponAmount are added only when non-empty, so an order without a coupon signs
     * and sends neither key.
     */
    public static RequestParams masterOrderParams(AppPrefs p, String orderNo, String masterCode, String amount, String tradePassword, String couponNo, String couponAmount) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("masterCode", masterCode);
        paramsMap.put("amount", amount);
        paramsMap.put("tradePassword", tradePassword);
        if (!TextUtils.isEmpty(couponNo)) {
            paramsMap.put("couponNo", couponNo);
        }
        if (!TextUtils.isEmpty(couponAmount)) {
            paramsMap.put("couponAmount", couponAmount);
        }
        return paramsFromMap(p, paramsMap);
    }

    /**
     * range is omitted when empty; userId is always put, even when null.
     */
    public static RequestParams rangeUserParams(AppPrefs p, String rangeType, String userId) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        if (!TextUtils.isEmpty(rangeType)) {
            paramsMap.put("range", rangeType);
        }
        paramsMap.put("userId", userId);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Sends the card id with the trade password; both are signed like any other field.
     */
    public static RequestParams cardTradeParams(AppPrefs p, String cardId, String tradePassword) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("cardId", cardId);
        paramsMap.put("tradePassword", tradePassword);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Passes a null map; buildSignedParams replaces it with an empty one, so this returns the same
     * fields as defaultParams.
     */
    public static RequestParams signedOnlyParams(AppPrefs p) {
        TreeMap<String, String> paramsMap = null;

        return paramsFromMap(p, paramsMap);
    }

    /**
     * Same result as signedOnlyParams.
     */
    public static RequestParams authOnlyParams(AppPrefs p) {
        TreeMap<String, String> paramsMap = null;

        return paramsFromMap(p, paramsMap);
    }

    /**
     * Takes the page values as strings and sends them unchanged, unlike pageParams.
     */
    public static RequestParams pagedParams(AppPrefs p, String pageIndex, String pageSize) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Same output as pageAltParams; the ints become decimal strings.
     */
    public static RequestParams pageParams(AppPrefs p, int pageIndex, int pageSize) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("pageIndex", String.valueOf(pageIndex));
        paramsMap.put("pageSize", String.valueOf(pageSize));
        return paramsFromMap(p, paramsMap);
    }

    /**
     * 获取带签名的请求
     * @param p 创建本次参数的上下文对象
     * @param paramsMap 提供参数列表TreeMap对象，如果不提供参数列表，可以传null
     * @return 带签名的请求参数
     */
    public static RequestParams paramsFromMap(AppPrefs p, TreeMap<String, String> paramsMap) {
        // A null p yields a request with no auth_user_key and a signature without the user secret;
        // a non-null p adds both. The passed map is modified, because the auth keys are put into
        // it.
        String secretKey = p == null ? null : p.UserSecret().get();
        return buildSignedParams(p, paramsMap, secretKey);
    }

    /**
     * Equivalent to defaultParams: an empty map signed with the user secret from p.
     */
    public static RequestParams sessionParams(AppPrefs p) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        return buildSignedParams(p, paramsMap, p == null ? null : p.UserSecret().get());
    }

    /**
     * Single-field request; together with the auth keys the sorted order is auth_consumer_key,
     * auth_user_key, tradePassword.
     */
    public static RequestParams tradePasswordParams(AppPrefs p, String tradePassword) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("tradePassword", tradePassword);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Pairs orderNo with msgCode; msgCode sorts before orderNo in the signed string.
     */
    public static RequestParams confirmOrderParams(AppPrefs p, String orderId, String msgCode) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("orderNo", orderId);
        paramsMap.put("msgCode", msgCode);
        return paramsFromMap(p, paramsMap);
    }

    public static RequestParams changeLoginPasswordParams(AppPrefs p, String oldLoginPwd, String newLoginPwd) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("oldLoginPassword", oldLoginPwd);
        paramsMap.put("loginPassword", newLoginPwd);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Sends the new password under tradePassword, the same key that tradePasswordParams uses.
     */
    public static RequestParams changeTradePasswordParams(AppPrefs p, String oldTradePwd, String newTradePwd) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("oldTradePassword", oldTradePwd);
        paramsMap.put("tradePassword", newTradePwd);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Builds exactly the same map as masterPageParams.
     */
    public static RequestParams masterPageAltParams(AppPrefs p, String masterCode, int pageIndex, int pageSize) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("masterCode", masterCode);
        paramsMap.put("pageIndex", String.valueOf(pageIndex));
        paramsMap.put("pageSize", String.valueOf(pageSize));
        return paramsFromMap(p, paramsMap);
    }

    public static RequestParams pageAltParams(AppPrefs p, int pageIndex, int pageSize) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("pageIndex", String.valueOf(pageIndex));
        paramsMap.put("pageSize", String.valueOf(pageSize));
        return paramsFromMap(p, paramsMap);
    }

    public static RequestParams masterOrderCancelParams(AppPrefs p, String orderNo, String masterCode, String tradePassword) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("masterCode", masterCode);
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("tradePassword", tradePassword);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Coupon fields follow the same non-empty rule as masterOrderParams.
     */
    public static RequestParams optionalCouponOrderParams(AppPrefs p, String orderNo, String productId, String amount, String tradePassword, String couponNo, String couponAmount) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("productId", productId);
        paramsMap.put("amount", amount);
        paramsMap.put("tradePassword", tradePassword);
        if(!TextUtils.isEmpty(couponNo)){
            paramsMap.put("couponNo", couponNo);
        }
        if(!TextUtils.isEmpty(couponAmount)){
            paramsMap.put("couponAmount", couponAmount);
        }
        return paramsFromMap(p, paramsMap);
    }

    /**
     * The amount is read with getOrderAmount and converted by String.valueOf; a null bean throws.
     */
    public static RequestParams rechargeOrderParams(AppPrefs p, RechargeBean bean) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("orderNo", bean.getOrderNo());
        paramsMap.put("amount", String.valueOf(bean.getOrderAmount()));
        paramsMap.put("cardId", bean.getCardId());
        paramsMap.put("tradePassword", bean.getTradePassword());
        return paramsFromMap(p, paramsMap);
    }

    /**
     * productSaleId is skipped only when null, so an empty string is still sent; the coupon fields
     * are always put, and null ones are sent as the text null.
     */
    public static RequestParams couponOrderParams(AppPrefs p, String orderNo, String productSaleId, String productId, String amount, String tradePassword, String couponNo, String couponAmount) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("orderNo", orderNo);
        if (productSaleId != null) {
            paramsMap.put("productSaleId", productSaleId);
        }
        paramsMap.put("productId", productId);
        paramsMap.put("amount", amount);
        paramsMap.put("tradePassword", tradePassword);
        paramsMap.put("couponNo", couponNo);
        paramsMap.put("couponAmount", couponAmount);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Same as couponOrderParams without the coupon fields.
     */
    public static RequestParams productSaleOrderParams(AppPrefs p, String orderNo, String productSaleId, String productId, String amount, String tradePassword) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("orderNo", orderNo);
        if (productSaleId != null) {
            paramsMap.put("productSaleId", productSaleId);
        }
        paramsMap.put("productId", productId);
        paramsMap.put("amount", amount);
        paramsMap.put("tradePassword", tradePassword);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Page values are passed as strings alongside productId; nothing is converted.
     */
    public static RequestParams productPageParams(AppPrefs p, String productId, String pageIndex, String pageSize) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("productId", productId);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Identical fields to productOrderParams: orderNo, productId, amount and tradePassword.
     */
    public static RequestParams productOrderCheckParams(AppPrefs p, String orderNo, String productId, String amount, String tradePassword) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("productId", productId);
        paramsMap.put("amount", amount);
        paramsMap.put("tradePassword", tradePassword);
        return paramsFromMap(p, paramsMap);
    }

    public static RequestParams productOrderParams(AppPrefs p, String orderNo, String productId, String amount, String tradePassword) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("productId", productId);
        paramsMap.put("amount", amount);
        paramsMap.put("tradePassword", tradePassword);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Takes AppPrefs as the last argument, unlike most builders here.
     */
    public static RequestParams withdrawParams(String orderNo, String amount, String cardId, String tradePassword, AppPrefs p) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("amount", amount);
        paramsMap.put("cardId", cardId);
        paramsMap.put("tradePassword", tradePassword);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Puts auth_user_key itself and passes a null p, so buildSignedParams adds no second user key;
     * the fields and signature match what paramsFromMap would give. p must be non-null here.
     */
    public static RequestParams realNameAuthParams(String realName, String certificateType, String certificateNo, AppPrefs p) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("realName", realName);
        paramsMap.put("certificateType", certificateType);
        paramsMap.put("certificateNo", certificateNo);
        paramsMap.put("auth_user_key", p.Userkey().get());
        return buildSignedParams(null, paramsMap, p.UserSecret().get());
    }

    /**
     * Adds msgCode and tradePassword to the realNameCheckParams fields and signs through
     * paramsFromMap.
     */
    public static RequestParams realNameTradePasswordParams(String realName, String certificateType, String certificateNo, String msgCode, String tradePassword, AppPrefs p) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("realName", realName);
        paramsMap.put("certificateType", certificateType);
        paramsMap.put("certificateNo", certificateNo);
        paramsMap.put("msgCode", msgCode);
        paramsMap.put("tradePassword", tradePassword);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Signs through paramsFromMap, so unlike realNameAuthParams it accepts a null p.
     */
    public static RequestParams realNameCheckParams(String realName, String certificateType, String certificateNo, AppPrefs p) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("realName", realName);
        paramsMap.put("certificateType", certificateType);
        paramsMap.put("certificateNo", certificateNo);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Five card fields; in the signed string they sort as bankCode, bankMobile, capitalMode,
     * cardNo, verifyMode.
     */
    public static RequestParams bankCardParams(AppPrefs p, String bankCode, String cardNo, String verifyMode, String capitalMode, String bankMobile) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("bankCode", bankCode);
        paramsMap.put("cardNo", cardNo);
        paramsMap.put("verifyMode", verifyMode);
        paramsMap.put("capitalMode", capitalMode);
        paramsMap.put("bankMobile", bankMobile);
        return paramsFromMap(p, paramsMap);
    }

    public static RequestParams msgCodeParams(AppPrefs p, String requestId, String msgCode) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("requestId", requestId);
        paramsMap.put("msgCode", msgCode);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Signed with p's user secret when p is non-null; a null p signs with the consumer secret
     * alone.
     */
    public static RequestParams registerParams(AppPrefs p, String realName, String mobile, String certificateNo, String loginPassword, String msgCode) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("realName", realName);
        paramsMap.put("mobile", mobile);
        paramsMap.put("certificateNo", certificateNo);
        paramsMap.put("loginPassword", loginPassword);
        paramsMap.put("msgCode", msgCode);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Single mobile field, signed like every other builder.
     */
    public static RequestParams mobileParams(AppPrefs p, String mobile) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("mobile", mobile);
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Same as baseParams: only the auth keys and the signature.
     */
    public static RequestParams defaultParams(AppPrefs p) {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        return paramsFromMap(p, paramsMap);
    }

    /**
     * Signs in this order: add the consumer key and, when p is non-null, the user key; join every
     * sorted entry as key=value with &; append the consumer secret; append & and secretKey when it
     * is non-null; take the lowercase MD5. E.g. {amount=10} with user key U gives
     * amount=10&auth_consumer_key=K&auth_user_key=U followed by the secret suffix. The three
     * auth_sign fields are added after signing and are not part of the signed string.
     */
    private static RequestParams buildSignedParams(AppPrefs p, TreeMap<String, String> paramsMap, String secretKey) {
        RequestParams params = new RequestParams();
        StringBuilder signParams = new StringBuilder();
        if (paramsMap == null)
            paramsMap = new TreeMap<>();

        paramsMap.put("auth_consumer_key", "YOUR_CONSUMER_KEY");
        if (p != null) {
            paramsMap.put("auth_user_key", p.Userkey().get());
        }

        // Each entry goes into both the signed string and the request, so the two always hold the
        // same fields.
        for (Iterator<Map.Entry<String,String>> it = paramsMap.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String,String> e = it.next();
            if (signParams.length() > 0)
                signParams.append("&");

            signParams.append(e.getKey()).append("=").append(String.valueOf(e.getValue()));
            params.put(e.getKey(), String.valueOf(e.getValue()));
        }

        // The consumer secret follows the last pair directly, with no & before it.
        signParams.append("YOUR_CONSUMER_SECRET");
        if (secretKey != null) {
            signParams.append("&");
            signParams.append(secretKey);
        }
        params.put("auth_sign", md5(signParams.toString()).toLowerCase());
        params.put("auth_sign_type", "MD5");
        params.put("auth_sign_version", "1.0");

        return params;
    }
}
