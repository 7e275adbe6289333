/*
 * Wraps the app's private preference file in typed accessors in the AndroidAnnotations style. Each
 * AppPrefs method returns a field bound to one key and its default, which callers use for reading.
 * edit() returns an AppPrefsEditor for writing. The outer class and the editor repeat the same key
 * strings, so a key renamed in one must be renamed in the other. Stored values include login and
 * lock flags, user credentials, server endpoints and counters.
 */
package com.cyrovia.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AppPrefs extends SharedPreferencesHelper {
	public AppPrefs(Context context) {
		// Mode 0 is Context.MODE_PRIVATE, and every field below reads the file named MyPrefs.
		super(context.getSharedPreferences("MyPrefs", 0));
	}

	public AppPrefsEditor edit() {
		// The editor writes to the same SharedPreferences.
		return new AppPrefsEditor(getSharedPreferences());
	}

	public BooleanPrefField LoginState() {
		return booleanField("LoginState", false);
	}

	public BooleanPrefField LockState() {
		return booleanField("LockState", false);
	}

	public StringPrefField LoginPhone() {
		// This string field and the similar ones down to LockPasswd default to their own key name,
		// so an unset LoginPhone reads back as "LoginPhone", not as null or empty.
		return stringField("LoginPhone", "LoginPhone");
	}

	public StringPrefField Userkey() {
		return stringField("Userkey", "Userkey");
	}

	public StringPrefField UserSecret() {
		return stringField("UserSecret", "UserSecret");
	}

	public IntPrefField UserStatus() {
		// UserStatus defaults to 1, unlike the other int fields, which default to 0.
		return intField("UserStatus", 1);
	}

	public StringPrefField UserAgent() {
		return stringField("UserAgent", "UserAgent");
	}

	public StringPrefField Version() {
		return stringField("Version", "Version");
	}

	public StringPrefField LockPasswd() {
		return stringField("LockPasswd", "LockPasswd");
	}

	public StringPrefField LocalCouponUrl() {
		// The stored key is spelled LocalCouponURl, unlike the method name; keep that exact string
		// or values saved earlier are no longer read.
		return stringField("LocalCouponURl", "http://coupon-proxy.example:8000/coupon");
	}

	public StringPrefField LocalServerUrl() {
		return stringField("LocalServerUrl", "http://dev-server.example:8080/api");
	}

	public IntPrefField MessageCount() {
		return intField("MessageCount", 0);
	}

	public IntPrefField DevConfig() {
		return intField("DevConfig", 0);
	}

	public IntPrefField mt4Id() {
		return intField("mt4Id", 0);
	}

	public StringPrefField SymbolBean() {
		// SymbolBean defaults to the empty string.
		return stringField("SymbolBean", "");
	}

	/**
	 * Declares typed editor fields for four of the keys only; the other keys have no editor field
	 * here.
	 */
	public static final class AppPrefsEditor extends EditorHelper<AppPrefsEditor> {
		AppPrefsEditor(SharedPreferences preferences) {
			super(preferences);
		}

		public BooleanPrefEditorField<AppPrefsEditor> LoginState() {
			return booleanField("LoginState");
		}

		public StringPrefEditorField<AppPrefsEditor> LoginPhone() {
			return stringField("LoginPhone");
		}

		public StringPrefEditorField<AppPrefsEditor> Userkey() {
			return stringField("Userkey");
		}

		public StringPrefEditorField<AppPrefsEditor> UserSecret() {
			return stringField("UserSecret");
		}
	}
}
