// Stand-in for the anthonycr "grant" permissions library, which no registry serves: the action
// told the outcome of a permission request, written from the project's calls. onGranted once
// every asked permission is granted; onDenied(permission) at the first one denied.
package com.anthonycr.grant;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class PermissionsResultAction {

	private final Set<String> pending = Collections.synchronizedSet(new HashSet<String>());
	private boolean done;

	public abstract void onGranted();

	public abstract void onDenied(String permission);

	/** Called by PermissionsManager with the permissions it asks the platform for. */
	final synchronized void registerPermissions(String[] permissions) {
		Collections.addAll(pending, permissions);
	}

	/**
	 * Takes one permission's answer; returns true once the action has had its outcome, so the
	 * manager can forget it.
	 */
	final synchronized boolean onResult(String permission, boolean granted) {
		if (done) {
			return true;
		}
		pending.remove(permission);
		if (!granted) {
			done = true;
			onDenied(permission);
		} else if (pending.isEmpty()) {
			done = true;
			onGranted();
		}
		return done;
	}
}
