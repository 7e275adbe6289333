/*
 * Holds the trade web page address as a reassignable static field.
 */
package com.cyrovia.util;

/**
 * 交易相关H5的地址URL
 */
public final class TradeUrls {
    public static String tradeUrl = "https://trade.platform.example/webapp/go!index.action";
}
