// Stand-in for the anthonycr "grant" permissions library, which no registry serves: asks the
// platform for the permissions the app's manifest requests and has not been granted yet, and
// tells the PermissionsResultAction the outcome. MainActivity forwards the platform's answer
// (onRequestPermissionsResult) to notifyPermissionsChange, which calls the action's onDenied at the
// first refused permission, or onGranted once every asked one is granted.
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PermissionsManager {

	private static final String TAG = "PermissionsManager";
	private static final int REQUEST_CODE = 1;
	private static PermissionsManager instance;

	private final List<PermissionsResultAction> pendingActions = new ArrayList<PermissionsResultAction>();

	public static synchronized PermissionsManager getInstance() {
		if (instance == null) {
			instance = new PermissionsManager();
		}
		return instance;
	}

	/** Requests every permission the manifest names that is not granted yet. */
	public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity,
			PermissionsResultAction action) {
		String[] requested = null;
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
					PackageManager.GET_PERMISSIONS);
			requested = info.requestedPermissions;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "package not found: " + e.getMessage());
		}
		List<String> missing = new ArrayList<String>();
		if (requested != null) {
			for (String permission : requested) {
				if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
					missing.add(permission);
				}
			}
		}
		if (missing.isEmpty()) {
			action.onGranted();
			return;
		}
		String[] asked = missing.toArray(new String[0]);
		action.registerPermissions(asked);
		pendingActions.add(action);
		ActivityCompat.requestPermissions(activity, asked, REQUEST_CODE);
	}

	/** Forwards the platform's answer (from onRequestPermissionsResult) to the waiting actions. */
	public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
		int size = Math.min(permissions.length, results.length);
		Iterator<PermissionsResultAction> iterator = pendingActions.iterator();
		while (iterator.hasNext()) {
			PermissionsResultAction action = iterator.next();
			for (int i = 0; i < size; i++) {
				if (action.onResult(permissions[i], results[i] == PackageManager.PERMISSION_GRANTED)) {
					iterator.remove();
					break;
				}
			}
		}
	}
}
