package com.cyrovia.util;

import android.util.Log;

/**
 * The app's log: debug lines and errors, under a tag.
 */
public final class Logger {
    private static final String TAG = "Cyrovia";

    private Logger() {
    }

    public static void log(String tag, String msg) {
        // String.valueOf prints a null message as "null" instead of passing null to Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
