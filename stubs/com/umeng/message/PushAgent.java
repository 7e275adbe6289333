// Stand-in for the Umeng push SDK, which no registry serves: no push channel is opened; the
// agent only keeps whether push was enabled (in the app's SharedPreferences) and logs app starts.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PushAgent {

	private static final String TAG = "PushAgent";
	private static final String PREFS = "umeng_push_standin";
	private static PushAgent instance;

	private final SharedPreferences prefs;

	private PushAgent(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	public void enable() {
		prefs.edit().putBoolean("enabled", true).apply();
		Log.d(TAG, "push enabled (stand-in: no push channel)");
	}

	public void onAppStart() {
		Log.d(TAG, "app start; push enabled: " + prefs.getBoolean("enabled", false));
	}
}
