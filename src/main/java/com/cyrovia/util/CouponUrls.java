/*
 * Builds the coupon page URL from the API base URL, adding saleId only when it is non-empty; range
 * is always appended, e.g. an empty saleId with range 2 ends in pageType=s&range=2.
 */
package com.cyrovia.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyrovia.webapi.ApiConfig;

public class CouponUrls {
    @NonNull
    public static String couponUrl(String saleId, int range) {
        String urlStr = ApiConfig.getBaseUrl() + "/coupon/indexLogin.action?pageType=s&";
        if(TextUtils.isEmpty(saleId)){
            urlStr += "range=" + range;
        }else{
            urlStr += "saleId=" + saleId + "&range=" + range;
        }
        return urlStr;
    }
}
