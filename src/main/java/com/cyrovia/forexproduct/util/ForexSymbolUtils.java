/*
 * Static helpers for forex symbols and profit amounts, with no shared state. calculateAmount and
 * calculateOrderAmount multiply a price difference by contract size and volume. For actions 0, 2
 * and 4 the difference is sell minus open price; for any other action it is open price minus buy.
 * calculateOrderAmount then converts that amount through a cross symbol's rate, or failing that
 * through the symbol's own price.
 */
package com.cyrovia.forexproduct.util;

import android.text.TextUtils;

import com.cyrovia.bean.forex.ForexSymbol;
import com.cyrovia.util.DecimalMath;

import java.util.ArrayList;
import java.util.List;

/**
 * 外汇交易品种/金额计算工具
 */
public class ForexSymbolUtils {

    /**
     * 去掉品种名称中的数字
     */
    public static String removeDigits(String symbol) {
        // Removes every run of digits, e.g. "EURUSD1" becomes "EURUSD".
        return symbol.replaceAll("\\d+", "");
    }

    /**
     * 判断品种是否包含 USD
     */
    public static boolean containsUsd(String symbol) {
        return symbol.contains("USD");
    }

    /**
     * 根据 symbol_en 构建三个品种变体
     */
    public static List<String> buildSymbolVariants(String symbolEn) {
        // "EURGBP1" gives "EURGBP", "GBPUSD" and "USDGBP". A base shorter than three characters
        // makes substring throw.
        String base = removeDigits(symbolEn);
        List<String> variants = new ArrayList<>();
        variants.add(base);
        variants.add(base.substring(3) + "USD");
        variants.add("USD" + base.substring(3));
        return variants;
    }

    /**
     * 根据品种信息计算订单金额
     */
    public static double calculateOrderAmount(ForexSymbol band) {
        int action = band.getAction();
        if (action == 0 || action == 2 || action == 4) {
            double amountBuy = DecimalMath.multiply2(
                    DecimalMath.multiply2(DecimalMath.subtract2(band.sell, band.open_price), band.contract_size),
                    band.volume);
            // The cross rate is used only when crossSymbol is non-empty and the rate is non-zero.
            // A symbol starting with USD divides by the rate and one ending with USD multiplies,
            // e.g. 300 with USDJPY at 150 gives 300 / 150. The starts-with test comes first.
            if (!TextUtils.isEmpty(band.crossSymbol) && band.crossSymbolSell != 0.0) {
                if (band.crossSymbol.startsWith("USD")) {
                    return DecimalMath.divide2(amountBuy, band.crossSymbolSell);
                }
                if (band.crossSymbol.endsWith("USD")) {
                    return DecimalMath.multiply2(amountBuy, band.crossSymbolSell);
                }
            }
            // Without a usable cross rate, a symbol whose digit-free name does not end in USD is
            // divided by its own sell price, e.g. USDJPY 1500 at 150 gives 10.
            if (!removeDigits(band.symbol_en).endsWith("USD")) {
                return DecimalMath.divide2(amountBuy, band.sell);
            }
            return amountBuy;
        }

        // Same path for other actions, using open minus buy and the cross or own buy price.
        double amount = DecimalMath.multiply2(
                DecimalMath.multiply2(DecimalMath.subtract2(band.open_price, band.buy), band.contract_size),
                band.volume);
        if (!TextUtils.isEmpty(band.crossSymbol) && band.crossSymbolBuy != 0.0) {
            if (band.crossSymbol.startsWith("USD")) {
                return DecimalMath.divide2(amount, band.crossSymbolBuy);
            }
            if (band.crossSymbol.endsWith("USD")) {
                return DecimalMath.multiply2(amount, band.crossSymbolBuy);
            }
        }
        if (!removeDigits(band.symbol_en).endsWith("USD")) {
            return DecimalMath.divide2(amount, band.buy);
        }
        return amount;
    }

    /**
     * 根据订单方向计算金额
     */
    public static double calculateAmount(int action, double openPrice, double buy, double sell, double contractSize, double volume) {
        if (action == 0 || action == 2 || action == 4) {
            return DecimalMath.multiply2(
                    DecimalMath.multiply2(DecimalMath.subtract2(sell, openPrice), contractSize),
                    volume);
        }
        return DecimalMath.multiply2(
                DecimalMath.multiply2(DecimalMath.subtract2(openPrice, buy), contractSize),
                volume);
    }

    /**
     * 判断品种是否有完整行情(买卖价均不为0)
     */
    public static boolean hasBothQuotes(ForexSymbol band) {
        // Both sides must be non-zero; a single zero price returns false.
        return band.sell != 0.0 && band.buy != 0.0;
    }
}
