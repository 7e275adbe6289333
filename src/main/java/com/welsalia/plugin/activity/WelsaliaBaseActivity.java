package com.welsalia.plugin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.welsalia.plugin.res.PluginRes;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Base of the plug-in's pages: error prompt, sign check, value decoding and handing back the result. */
public class WelsaliaBaseActivity extends Activity {

	/** The extra under which the result (SUCCESS, FAILED or UNPAY) goes back to the calling activity. */
	public static final String RESULT_EXTRA = "pay_result";

	@Override
	protected void onDestroy() {
		// This keeps ExitApplication's list to pages that are still alive.
		ExitApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/** Tells the user what went wrong; confirming returns FAILED to the calling activity. */
	protected void showError(String message) {
		// No dialog is shown on a page that is closing, since it would have no window to attach
		// to.
		if (isFinishing()) {
			return;
		}
		new AlertDialog.Builder(this).setTitle(PluginRes.Strings.tip).setMessage(message).setCancelable(false)
				.setPositiveButton(PluginRes.Strings.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ActivityName is read from this page's own intent, so every page must be
						// started with that extra.
						returnResult("FAILED", getIntent().getStringExtra("ActivityName"));
					}
				}).show();
	}

	/** True when sign is the MD5 digest (hex, any case) of data, as the gateway signs its answers. */
	protected boolean verifySign(String data, String sign) {
		// A null sign is rejected before any hashing.
		return sign != null && sign.equalsIgnoreCase(md5(data));
	}

	/** The gateway sends values URL-encoded (UTF-8). */
	protected String decodeValue(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Hands the result to the calling activity: as this page's result, and by bringing the activity
	 * named activityName back to the front with it; then closes every page of the plug-in.
	 */
	protected void returnResult(String status, String activityName) {
		Intent result = new Intent();
		result.putExtra(RESULT_EXTRA, status);
		setResult(RESULT_OK, result);
		// With no caller name, the result goes back only through setResult.
		if (activityName != null && activityName.length() > 0) {
			Intent back = new Intent(result);
			back.setClassName(this, activityName);
			// CLEAR_TOP with SINGLE_TOP brings an existing caller forward and delivers this intent
			// to it through onNewIntent, instead of making a new instance.
			back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(back);
		}
		// This runs last, so setResult and the start are both in place before the pages close.
		ExitApplication.getInstance().exit();
	}

	private static String md5(String data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Each byte gives two lower-case hex digits, 32 in all. verifySign compares
				// without regard to case.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
