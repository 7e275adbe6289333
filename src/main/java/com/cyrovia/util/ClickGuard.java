/*
 * Keeps one static timestamp, updated only by accepted clicks, so the 500 ms window counts from
 * the last accepted click.
 */
package com.cyrovia.util;

/**
 * 全局短时间内过滤重复点击事件节流阀
 * 同一时刻最多只允许一个点击事件，点击间隔阈值500毫秒
 */
public class ClickGuard {
    // 上次点击的时间
    private static long lastClick = 0;

    /**
     * 判断此次点击事件是否应该被过滤
     * @return true-在指定时间内的重复点击 false-合法点击
     */
    public static boolean isWithinThrottle() {
        long now = System.currentTimeMillis();
        // A gap of zero or less counts as a valid click.
        boolean flag = 0 < now - lastClick && now - lastClick < 500 ? true : false;
        if (!flag) {
            lastClick = now;
        }
        return flag;
    }
}
