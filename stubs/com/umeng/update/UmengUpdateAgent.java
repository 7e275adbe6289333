// Stand-in for the Umeng update SDK, which no registry serves: an update check that never
// offers an update. It answers "no update" (1) to the listener, or "no wifi" (2) when the check
// is wifi-only and the active network is not wifi; forceUpdate ignores the wifi-only setting.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	private static final int STATUS_NO_UPDATE = 1;
	private static final int STATUS_NO_WIFI = 2;

	/** Whether an offered update would pop up its dialog by itself; none is ever offered. */
	private static boolean autoPopup = true;
	private static boolean onlyWifi = true;
	private static UmengUpdateListener listener;

	public static void setUpdateAutoPopup(boolean popup) {
		autoPopup = popup;
	}

	public static void setUpdateOnlyWifi(boolean wifiOnly) {
		onlyWifi = wifiOnly;
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		check(context, onlyWifi && !onWifi(context));
	}

	public static void forceUpdate(Context context) {
		check(context, false);
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		if (response == null) {
			return;
		}
		// This dialog only shows the notes, with an OK button that downloads nothing. The Umeng
		// SDK's dialog offers to fetch the update.
		new AlertDialog.Builder(context).setTitle("发现新版本 " + response.version)
				.setMessage(response.updateLog).setPositiveButton("确定", null).show();
	}

	private static boolean onWifi(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** No update is ever offered: the answer is "no update", or "no wifi" when wifi is required. */
	private static void check(Context context, boolean wifiMissing) {
		final int status = wifiMissing ? STATUS_NO_WIFI : STATUS_NO_UPDATE;
		final UmengUpdateListener target = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onUpdateReturned(status, null);
				}
			}
		});
	}
}
