// Stand-in for Tencent Bugly's crash reporting. The registry serves the real SDK, but it uploads
// reports to Bugly's servers, and no run or test here may reach an outside host: this one keeps the
// settings the app gives it and logs them; crashes are left to the app's own CrashHandler.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

	private static final String TAG = "CrashReport";

	public static class UserStrategy {
		long appReportDelay;

		public UserStrategy(Context context) {
		}

		public void setAppReportDelay(long delay) {
			appReportDelay = delay;
		}
	}

	public static void initCrashReport(Context context, String appId, boolean debug) {
		Log.d(TAG, "crash reports for " + appId + " kept on the device");
	}

	public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
		Log.d(TAG, "crash reports for " + appId + " kept on the device, report delay " + strategy.appReportDelay + " ms");
	}

	public static void setUserId(String userId) {
		Log.d(TAG, "user " + userId);
	}
}
