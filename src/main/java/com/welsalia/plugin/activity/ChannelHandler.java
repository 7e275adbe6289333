/*
 * Runs on the main looper, so results posted by ChannelRequestTask from another thread reach the
 * activity on the UI thread: MSG_RESPONSE goes to processResponse, MSG_ERROR shows the string
 * carried in obj.
 */
package com.welsalia.plugin.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** Takes the channel request's outcome to the main thread: the answer, or the error to show. */
class ChannelHandler extends Handler {

	static final int MSG_RESPONSE = 1;
	static final int MSG_ERROR = 2;

	/**
	 * Weak, so a queued message does not keep a closed activity alive.
	 */
	private final WeakReference<WelsaliaChannelActivity> activityRef;

	ChannelHandler(WelsaliaChannelActivity activity) {
		super(Looper.getMainLooper());
		activityRef = new WeakReference<WelsaliaChannelActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		WelsaliaChannelActivity activity = activityRef.get();
		// Drops results that arrive after the activity is gone or finishing.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (msg.what == MSG_RESPONSE) {
			WelsaliaChannelActivity.processResponse(activity);
		} else if (msg.what == MSG_ERROR) {
			activity.showError((String) msg.obj);
		}
	}
}
