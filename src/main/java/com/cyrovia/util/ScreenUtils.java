/*
 * Reads the width of the default display in pixels through the window manager's DisplayMetrics.
 */
package com.cyrovia.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 *
 * 屏幕信息工具类
 */

public class ScreenUtils {

    /**
     * 返回当前屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics fills the passed DisplayMetrics object rather than returning one.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
