// Stand-in for ShareSDK, which no registry serves: nothing is registered with any share
// platform; initSDK only keeps the application context and logs.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {

	private static Context appContext;

	public static synchronized void initSDK(Context context) {
		if (appContext == null) {
			appContext = context.getApplicationContext();
			Log.d("ShareSDK", "initialised (stand-in: no share platform is contacted)");
		}
	}
}
