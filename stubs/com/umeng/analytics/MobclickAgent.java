// Stand-in for the Umeng analytics SDK. The registry serves the real one, but it sends each session
// and error to Umeng's servers, and no run or test here may reach an outside host: this one only
// logs the session starts and ends and the errors the app reports.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	public static void onResume(Context context) {
		Log.d(TAG, "session resumed: " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.d(TAG, "session paused: " + context.getClass().getSimpleName());
	}

	public static void reportError(Context context, String error) {
		Log.e(TAG, "reported error: " + error);
	}
}
