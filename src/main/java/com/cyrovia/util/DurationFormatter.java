/*
 * Turns a length in seconds into a count of its largest fitting unit, using 30-day months and
 * 365-day years.
 */
package com.cyrovia.util;

/**
 * 公共时间格式化工具函数类
 */
public class DurationFormatter {

    static final long year = 365 * 24 * 60 * 60;
    final static long month = 30 * 24 * 60 * 60;
    final static long day = 24 * 60 * 60;
    final static long hour = 60 * 60;
    final static long minute =  60;
    final static long second = 1;

    /**
     * 根据持续时长(秒)返回它的描述，只取最大的一个时间单位
     */
    public static String formatDuration(long duration) {
        // Thresholds use >, so exactly 3600 gives 60分钟; the division is integral before Math.ceil,
        // so 5400 gives 5400 / 3600 = 1, which is 1小时.
        if (duration > year) {
            return (int) Math.ceil(duration / year) + "年";
        } else if (duration > month) {
            return (int) Math.ceil(duration / month) + "个月";
        } else if (duration > day) {
            return (int) Math.ceil(duration / day) + "天";
        } else if (duration > hour) {
            return (int) Math.ceil(duration / hour) + "小时";
        } else if (duration > minute) {
            return (int) Math.ceil(duration / minute) + "分钟";
        } else {
            return (int) Math.ceil(duration / second) + "秒";
        }
    }
}
