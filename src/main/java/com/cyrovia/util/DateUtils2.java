/*
 * Formats times for display: most methods build a fresh SimpleDateFormat per call in the default
 * time zone, while formatTimeRange reuses two shared static formatters.
 */
package com.cyrovia.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 公共时间格式化工具函数类
 */
public class DateUtils2 {
    /**
     * Static and shared by every formatTimeRange call; SimpleDateFormat is not thread-safe, so
     * concurrent calls must not overlap.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("MM月dd日");
    private static final SimpleDateFormat timeFormat2 = new SimpleDateFormat("HH:mm");

    /**
     * Maps 1 to 5 onto the day, week, month, quarter and year units; any other value gives an
     * empty string.
     */
    public static String periodName(int periodType) {
        String periodName = "";
        switch (periodType) {
            case 1:
                periodName = "天";
                break;
            case 2:
                periodName = "周";
                break;
            case 3:
                periodName = "个月";
                break;
            case 4:
                periodName = "个季度";
                break;
            case 5:
                periodName = "年";
                break;
        }
        return periodName;
    }

    public static String formatDateOnly(long timestamp) {
        return formatWithPattern(timestamp, "yyyy-MM-dd");
    }

    public static String formatDateTime(long timestamp) {
        return formatWithPattern(timestamp, "yyyy-MM-dd HH:mm");
    }

    public static String formatMonthDay(long timestamp) {
        return formatWithPattern(timestamp, "MM-dd");
    }

    /**
     * Slices the input by position (chars 0-3, 4-5, 6-7, 8-9 and the rest), so it must be at least
     * 10 chars or substring throws; 12 digits give yyyy-MM-dd HH:mm.
     */
    public static String formatCompactDateTime(String yyyyMMddHHmm) {
        return yyyyMMddHHmm.substring(0, 4) + "-" + yyyyMMddHHmm.substring(4, 6) + "-" + yyyyMMddHHmm.substring(6, 8)+ " " + yyyyMMddHHmm.substring(8, 10) + ":" + yyyyMMddHHmm.substring(10);
    }

    /**
     * Takes seconds, not milliseconds, and multiplies by 1000 before formatting.
     */
    public static String formatSlashDate(long timestamp) {
        return formatWithPattern(timestamp * 1000, "yyyy/MM/dd");
    }

    public static String formatWithPattern(long timestamp, String dateFormat) {

        Date date =new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(date);
    }

    public static String formatDateTimeSeconds(long currTime) {
        Date date =new Date(currTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * Only the end time is printed; the start is used just to compare day-of-month, and when the
     * two differ the MM月dd日 date is prefixed. Both Longs are unboxed, so a null throws.
     */
    public static String formatTimeRange(Long startTime, Long endTime) {
        final Calendar cal = Calendar.getInstance();
        final StringBuffer stringBuffer = new StringBuffer();
        cal.setTimeInMillis(startTime);
        final int days1 = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTimeInMillis(endTime);
        final int days2 = cal.get(Calendar.DAY_OF_MONTH);
        if (days1 != days2) {
            stringBuffer.append(timeFormat.format(endTime));
        }
        stringBuffer.append(timeFormat2.format(endTime)).append("开抢");
        return stringBuffer.toString();
    }

    public static String now() {
        Date date =new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }
}
