/*
 * Splash screen that first syncs feedback records once its layout is set. It then waits 1500 ms
 * through a WeakHandler before routing to the guide, the gesture lock screen or the main screen.
 * The handler delivers the delayed message to handleMessage on this activity, which calls
 * routeNextPage, and onDestroy releases the handler.
 */
package com.cyrovia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.Logger;
import com.cyrovia.weakhandler.WeakHandler;
import com.umeng.fb.FeedbackAgent;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity
public class LoadingPageActivity extends Activity implements Handler.Callback {

	private String versionName;

	@Pref
	AppPrefs prefs;
	/**
	 * Code of the single delayed message. handleMessage ignores any other code.
	 */
	private final int startFlag = 0;
	private WeakHandler timer;

	
	@AfterInject
	void configureWindow() {
		// requestWindowFeature must run before a content view is set, which is why this is an
		// after-inject step and not an after-views one.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	@AfterViews
	void startSplashTimer(){
		//同步意见反馈记录
		FeedbackAgent agent = new FeedbackAgent(this);
		agent.sync();
		timer = new WeakHandler(this);
		timer.sendDelayed(startFlag, 1500);
	}
	
	/**
	 * The installed version name is compared with prefs.version(). On a mismatch the guide opens.
	 * Otherwise the login state and the gesture lock state choose between the lock screen and the main
	 * screen. Every branch finishes this screen.
	 */
	void routeNextPage(){
		versionName = getAppVersion();
		if (!versionName.equals(prefs.Version().get())) {
			// Storing the new version means the guide opens once per installed version. SymbolBean
			// is removed on each version change.
			prefs.Version().put(versionName);
			prefs.SymbolBean().remove();
			Intent aintent = new Intent(this, GuideActivity.class);
			startActivity(aintent);
			finish();
		} else if ((Boolean) prefs.LoginState().get()
				&& prefs.LockState().get()) {
			Intent aintent = new Intent(this,
					LockPasswordLoginActivity_.class);
			// Type 1002 makes the lock screen show "用其他账号登录" as its action text.
			aintent.putExtra("Type", 1002);
			startActivity(aintent);
			finish();
		} else {
			Logger.log("跳转主界面");
			Intent aintent = new Intent(this, MainActivity_.class);
			startActivity(aintent);
			finish();
		}
	}
	
	private String getAppVersion() {
		String versionName = "";
		PackageManager pm = getPackageManager();
		PackageInfo pinfo = null;
		try {
			// Flag 0 asks only for basic package information. versionName comes from the manifest.
			pinfo = pm.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			System.out.println("try catch");
			e.printStackTrace();
		}
		versionName = pinfo.versionName;
		return versionName;

	}

	@Override
	protected void onDestroy() {
		// A screen left before the delay ends must not open the next one.
		timer.release();
		super.onDestroy();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case startFlag:
			routeNextPage();
			break;

		default:
			break;
		}
		// true marks every message as handled, unknown codes included.
		return true;
	}

}
