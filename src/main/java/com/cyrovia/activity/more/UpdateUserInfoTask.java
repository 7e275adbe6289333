/*
 * Runs on its own thread to push the agent's user info, then logs the boolean outcome under the
 * feedback screen's tag. A false result is only logged.
 */
package com.cyrovia.activity.more;

import com.cyrovia.util.Logger;
import com.umeng.fb.FeedbackAgent;

class UpdateUserInfoTask implements Runnable {

	private final FeedBackActivity activity;
	private final FeedbackAgent agent;

	UpdateUserInfoTask(FeedBackActivity activity, FeedbackAgent agent) {
		this.activity = activity;
		this.agent = agent;
	}

	@Override
	public void run() {
		boolean result = agent.updateUserInfo();
		Logger.log(activity.tag, result + "result");
	}
}
