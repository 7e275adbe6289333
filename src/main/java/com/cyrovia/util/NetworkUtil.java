/*
 * Reports whether an active network is connected; the no-argument forms use the application
 * context from MainApplication, and isNetworkAvailable is only another name for isConnected().
 */
package com.cyrovia.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyrovia.MainApplication;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkUtil {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline instead of failing.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which also reads as
        // offline.
        return info != null && info.isConnected();
    }

    /** Checks with the application context. */
    public static boolean isConnected() {
        return isConnected(MainApplication.getAppContext());
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }
}
