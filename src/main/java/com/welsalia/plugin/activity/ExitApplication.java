package com.welsalia.plugin.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the plug-in's open pages so that the result can close them all at once. */
public class ExitApplication {

	private static ExitApplication instance;

	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		// No duplicates, so each page is finished once.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	synchronized void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** Finishes every page of the plug-in still open. */
	public synchronized void exit() {
		// Iterates a copy so the list may change while pages finish. Pages already finishing are
		// skipped.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
