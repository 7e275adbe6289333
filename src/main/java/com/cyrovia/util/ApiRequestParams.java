/*
 * Builds signed request parameters for the HTTP client. Each public factory puts its arguments
 * into a sorted map and passes it to signParams, which adds the consumer key and copies every
 * entry into a RequestParams. From the same entries it builds a key=value string, appends a
 * constant and stores the lowercase MD5 hex as auth_sign, along with the sign type and version.
 * The MD5 digest is one static instance created when the class loads and shared by every call.
 */
package com.cyrovia.util;

import com.loopj.android.http.RequestParams;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class ApiRequestParams {
    /**
     * Stays null if MD5 cannot be obtained; the static block then only writes a log line.
     */
    private static MessageDigest digest = null;
    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            Logger.error("AppRequestParmProvider", "md5 Exception" + e.getLocalizedMessage());
        }
    }
    public static String md5(String source) {
    	// getBytes() uses the platform default charset, so the hash covers those bytes.
    	// MessageDigest.digest resets the instance after each call, so earlier calls leave nothing
    	// behind.
    	byte[] datas = digest.digest(source.getBytes());
        StringBuilder builder = new StringBuilder(40);
        for (byte data : datas) {
            // A byte whose high nibble is zero gives a single hex digit, so a leading 0 is added.
            // For example 0x0A becomes "0a" and 0xFF stays "ff", giving 32 characters for the 16
            // MD5 bytes.
            if (((int)data & 0xFF) >> 4 == 0) {
                builder.append("0").append(Integer.toHexString((int)data & 0xFF));
            } else {
                builder.append(Integer.toHexString((int) data&0xFF));
            }
        }
        return builder.toString();
    }
    
    public static RequestParams userNameParams(String userName) {
    	TreeMap<String, String> map = new TreeMap<String, String>();
    	map.put("userName", userName);
    	return signParams(map);
    }
    
    public static RequestParams commonParams() {
        return signParams(null);
    }
    
    /**
     * A null map is replaced by an empty one. A map passed in by a caller through signedParams or
     * mapParams gains the auth_consumer_key entry.
     */
    private static RequestParams signParams(TreeMap<String, String> map){
    	RequestParams params = new RequestParams();
    	StringBuilder sign = new StringBuilder();
    	
    	if (map==null) {
    		map = new TreeMap<String, String>();
		} 
    	
    	map.put("auth_consumer_key", "<CONSUMER_KEY>");
    	
    	// TreeMap iterates in ascending key order, and uppercase letters sort before lowercase.
    	// For symbolHistoryParams the string is
    	// auth_consumer_key=…&limit=…&stop_time=…&symbol=…&type=… with the constant after it. A
    	// null value is written as "null" both in the string and in params.
    	Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
    	while (it.hasNext()) {
			
    		Map.Entry<String, String> entry = it.next();
    		if (sign.length()>0) {
    			sign.append("&");
			}
    		sign.append(entry.getKey()).append("=").append(entry.getValue());
    		params.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
    	
    	// The constant is appended directly, with no & before it, and is never sent as a
    	// parameter.
    	sign.append("<CONSUMER_SECRET>");
    	params.put("auth_sign", md5(sign.toString()).toLowerCase());
    	params.put("auth_sign_type", "MD5");
    	params.put("auth_sign_version", "1.0");
    	
    	return params;
    }
    
    /**
     * Produces the same parameters as mobileCodeParams.
     */
    public static RequestParams mobileParams(String mobile){
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("mobile", mobile);
        return signParams(map);
    }

    public static RequestParams signedParams(TreeMap<String, String> map) {
        return signParams(map);
    }
    
    public static RequestParams loginParams(String userName, String password){
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("userName", userName);
        map.put("password", password);
        return signParams(map);
    }
    
    public static RequestParams mobileCodeParams(String mobile){
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("mobile", mobile);
        return signParams(map);
    }
    
    public static RequestParams mapParams(TreeMap<String, String> map) {
        return signParams(map);
    }
    
    public static RequestParams pagingParams(String pageIndex, String pageSize) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        return signParams(map);
    }
    
    public static RequestParams productSaleParams(String productSaleId, String productId) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        // A null productSaleId is left out, so it is neither sent nor part of the signature.
        if (productSaleId!=null) {
            map.put("productSaleId", productSaleId);
        }
        map.put("productId", productId);
        return signParams(map);
    }
    
    public static RequestParams productParams(String productId) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("productId", productId);
        return signParams(map);
    }

    public static RequestParams fundParams(String fundCode) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("fundCode", fundCode);
        return signParams(map);
    }

    public static RequestParams masterParams(String masterCode) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("masterCode", masterCode);
        return signParams(map);
    }

    /**
     * Produces the same parameters as masterParams and masterSummaryParams.
     */
    public static RequestParams masterDetailParams(String masterCode) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("masterCode", masterCode);
        return signParams(map);
    }
    
    public static RequestParams masterSummaryParams(String masterCode) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("masterCode", masterCode);
        return signParams(map);
    }
    
    /**
     * Sort order gives auth_consumer_key, masterCode, pageIndex, pageSize, because 'I' sorts
     * before 'S'.
     */
    public static RequestParams masterPageParams(String masterCode, int pageIndex, int pageSize) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("masterCode", masterCode);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        return signParams(map);
    }

    public static RequestParams fromIdPageParams(String fromId, int pageIndex, int pageSize) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("from_id", fromId);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        return signParams(map);
    }

    public static RequestParams symbolParams(String symbol) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("symbol", symbol);
        return signParams(map);
    }

    public static RequestParams symbolHistoryParams(String symbol, int limit, String stopTime, String type) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("symbol", symbol);
        map.put("limit", String.valueOf(limit));
        map.put("stop_time", stopTime);
        map.put("type", type);
        return signParams(map);
    }
}
