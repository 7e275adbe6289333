package com.cyrovia.util;

import android.widget.EditText;

import java.util.Locale;

/**
 * Formats amounts, prices and rates for display with a fixed number of decimals (rounded half
 * up, no grouping, so the text can be parsed back). Amounts use two decimals.
 */
public class MoneyFormatter {

    private static final int MONEY_DIGITS = 2;

    /** Two decimals, e.g. 1234.5 gives "1234.50". */
    public static String format(double value) {
        return format(value, MONEY_DIGITS);
    }

    /** The given number of decimals; 0 gives a whole number. */
    public static String format(double value, int digits) {
        // Locale.US keeps '.' as the separator on any device locale; negative digits become 0,
        // since a negative precision is not a valid pattern.
        return String.format(Locale.US, "%." + Math.max(digits, 0) + "f", value);
    }

    public static String formatMoney(double value) {
        return format(value);
    }

    public static String formatAmount(double value) {
        return format(value);
    }

    public static String formatCouponAmount(double value) {
        return format(value);
    }

    public static String formatDecimal(double value) {
        return format(value);
    }

    public static String formatDecimal(double value, int digits) {
        return format(value, digits);
    }

    /** A rate already in percent, e.g. a yield rate of 6.5 gives "6.50". */
    public static String formatRate(double rate) {
        return format(rate);
    }

    /** A ratio as a percentage, e.g. 0.25 with 0 digits gives "25". */
    public static String formatPercent(double ratio, int digits) {
        return format(ratio * 100, digits);
    }

    /** A price with the symbol's number of digits. */
    public static String formatPrice(double price, int digits) {
        return format(price, digits);
    }

    public static String formatWithDigits(double value, int digits) {
        return format(value, digits);
    }

    public static String formatWithScale(double value, int scale) {
        return format(value, scale);
    }

    /** A trade volume in lots, in steps of 0.01. */
    public static String formatVolume(double volume) {
        return format(volume);
    }

    /** A count as a whole number. */
    public static String formatCount(double count) {
        return format(count, 0);
    }

    /**
     * Keeps at most two decimals in the amount being typed: longer input is cut back in the
     * field and the cursor put at its end.
     */
    public static void limitDecimals(CharSequence s, EditText input) {
        String text = s.toString();
        int point = text.indexOf('.');
        // Decimals are counted after the first point: "12.345" has 3 and is cut, "12." has 0 and
        // stays.
        if (point >= 0 && text.length() - 1 - point > MONEY_DIGITS) {
            // Truncates rather than rounds: "12.349" becomes "12.34". The shortened text passes
            // through the field's watchers again, but then has two decimals, so the cut happens
            // once.
            CharSequence cut = text.subSequence(0, point + MONEY_DIGITS + 1);
            input.setText(cut);
            // setText moves the cursor; this puts it back at the end of the kept text.
            input.setSelection(cut.length());
        }
    }
}
