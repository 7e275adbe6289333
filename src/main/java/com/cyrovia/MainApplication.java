/*
 * Holds process-wide state and startup. onCreate installs the default EventBus, base URLs or the
 * crash handler, the user agent, crash reporting and the image loader, then retries login when the
 * login preference is set. Activity lifecycle callbacks stop the Forex service and disable the
 * lock when the app leaves the foreground. On return, they show the lock screen after more than a
 * minute away. Static helpers give the application context, a lazily opened database and device
 * details.
 */
package com.cyrovia;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.allen.dao.DaoMaster;
import com.allen.dao.DaoSession;
import com.cyrovia.bean.userInfoBean;
import com.cyrovia.eventindex.EventSubscriberIndex;
import com.cyrovia.forexproduct.Service.ForexService_;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.CrashHandler;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.Logger;
import com.cyrovia.util.ScreenMonitor;
import com.cyrovia.util.TradeUrls;
import com.cyrovia.webapi.ApiConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Stack;

import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@EApplication
public class MainApplication
        extends Application
        implements Application.ActivityLifecycleCallbacks {

    TelephonyManager telephonyManager;
    private PackageManager packageManager;
    /**
     * Created in initServices; onCreate registers the screen listener on it, so it cannot be used
     * before that call.
     */
    public ScreenMonitor screenMonitor;
    @Pref
    AppPrefs prefs;
    private int lockRetries = 0;
    private boolean loggedIn = false;
    /**
     * Cleared when the app goes to the background and set again on the first resume that finds the
     * lock preference on. In onActivityResumed a false value means the app is returning from the
     * background.
     */
    private boolean lockEnabled = true;
    /**
     * Millisecond time of the last screen-off, written by ScreenStateListener; 0 means no
     * screen-on check is pending.
     */
    private long screenOffTime = 0;
    private String userAgent;
    private long resumeTime;
    /**
     * Millisecond time taken when the app leaves the foreground; 0 means none is pending, and it
     * is reset after the resume check.
     */
    private long backgroundTime = 0;
    /**
     * Static, so every caller in the process shares one DaoMaster and one DaoSession.
     */
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    /**
     * Set in initServices and returned by getAppContext, which gives null before onCreate runs.
     */
    private static Context appContext;

    public boolean debugMode = false;

    public String logTag = "MainApplication";

    /**
     * Starts true, so the first onActivityStarted does not start the Forex service; each stop
     * updates it.
     */
    private boolean appInForeground = true;

    private userInfoBean userInfo;

    public int getLockTimeoutMs() {
        // 60000 ms. onActivityResumed locks only when the time away exceeds this, so exactly one
        // minute does not lock.
        return 1000 * 60; //1min
    }


    /**
     * Weak references let finished activities be collected. Entries are matched by reference
     * identity, so removeActivity needs the same WeakReference object that was passed to
     * addActivity.
     */
    private final Stack<WeakReference<Activity>>
            activityStack = new Stack<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so lifecycle tracking covers every activity the app starts.
        registerActivityLifecycleCallbacks(this);
        initServices();
        // prefs is set by MainApplication_ before this method runs; only a stored logged-in state
        // sends the user-info request.
        if (prefs.LoginState().get()) {
            autoLogin();
        }
        // screenMonitor is created inside initServices, so this registration must stay after that
        // call.
        screenMonitor.registerListener(new ScreenStateListener(this));

    }

    private void autoLogin() {
        ServerApi.getUserInfo(prefs, new AutoLoginCallback(this));
    }

    private void initServices() {
        // init EvenBus Index
        EventBus.builder()
                .addIndex(new EventSubscriberIndex())
                .installDefaultEventBus();
        // Stored early so the static getAppContext works for the rest of startup, including the
        // lifecycle callbacks.
        MainApplication.appContext = getApplicationContext();
        packageManager = getPackageManager();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Only the ReleaseTest build points the API, trade and web URLs at the test hosts. Every
        // other build keeps the default URLs and installs CrashHandler as the default uncaught
        // handler.
        if ("ReleaseTest".equals(BuildConfig.BUILD_TYPE)) {
			ApiConfig.setApiBaseUrl("http://test.app.example:8080/api");
                TradeUrls.tradeUrl = "http://trade.proxy.example:8000/trade/go!index.action";
                ApiConfig.setWebBaseUrl("http://test.app.example:8080/webapp");
        } else {

            // The cast requires the application object to be MainApplication_, the subclass that
            // also provides prefs.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler((MainApplication_) this));
        }
        // The local environment (DevConfig 2) serves the trade page from its own web base URL.
        if (prefs.DevConfig().get() == 2) {
            // With DevConfig 2 this replaces any trade URL set above, so the check must follow the
            // build-type branch.
            TradeUrls.tradeUrl = ApiConfig.getBaseUrl() + "/go!index.action";
        }
        // Reads packageManager and telephonyManager, so it must follow their assignment above.
        initUserAgent();

        userInfo = new userInfoBean();
        screenMonitor = new ScreenMonitor(getApplicationContext());
        initCrashReport();
         initImageLoader();
    }

    private void initImageLoader() {
       //配置ImageLoader
         ImageLoader.getInstance()
                .init(ImageLoaderConfiguration.createDefault(this));
    }
    private void initCrashReport() {
        /**** Bugly SDK初始化 ****/

        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);

        /**
         * 设置相关参数
         */
        //Bugly
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppReportDelay(20000);   //20s
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy); //自定义策略生效
        // Tags crash reports with the stored login phone.
        CrashReport.setUserId(prefs.LoginPhone().get());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /*
    *
    * Builds the user agent from app version, channel, device model, Android release and device id,
    * and stores it in the app preferences.
    * */
    private void initUserAgent() {
        // The result has the form appclient/versionName/channel (model;Android/release) followed
        // by the device id. An unreadable package leaves appclient//channel, and a missing channel
        // is appended as the text null.
        StringBuffer sb = new StringBuffer();

        sb.append("appclient/");
        String umeng_channel = readMetaData(MainApplication.this.getApplicationContext(), "UMENG_CHANNEL");
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            sb.append(packageInfo.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        sb.append("/");
        sb.append(umeng_channel);
        sb.append(" (");
        sb.append(Build.MODEL);
        sb.append(";Android/");
        sb.append(Build.VERSION.RELEASE);
        sb.append(") ");

        try {
            sb.append(telephonyManager.getDeviceId());
        } catch (SecurityException e) {
            e.printStackTrace();
            sb.append("000000000000");
        }
        userAgent = sb.toString();
        // Kept both in the field returned by getUserAgent and in the UserAgent preference.
        prefs.UserAgent().put(sb.toString());
        Logger.log(logTag, buildDeviceInfo(this));

    }

    /**
     * Returns JSON with mac set to the Wi-Fi MAC and device_id set to the telephony id, else the
     * MAC, else ANDROID_ID. Any exception, such as a missing permission, makes it return null.
     */
    public static String buildDeviceInfo(Context context) {
        JSONObject jo;
        String deviceInfo = null;
        try {
            jo = new JSONObject();

            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            String DEVICE_ID = tm.getDeviceId();

            WifiManager wifi = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            String MAC = wifi.getConnectionInfo().getMacAddress();

            jo.put("mac", MAC);

            if (!TextUtils.isEmpty(DEVICE_ID)) {
                MAC = DEVICE_ID;
            }
            if (TextUtils.isEmpty(MAC)) {
                MAC = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            jo.put("device_id", MAC);

            deviceInfo = jo.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return deviceInfo;
    }


    /**
     * Returns null when the context is null, the key is empty, the package has no metadata or the
     * key is absent.
     */
    public static String readMetaData(Context context, String UMENG_CHANNEL) {
        if (context == null || TextUtils.isEmpty(UMENG_CHANNEL)) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo appInfo = pm
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    return appInfo.metaData.getString(UMENG_CHANNEL);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static DaoMaster getDaoMaster(Context context) {
        // Opened once, on the first call, with that call's context and cached; contexts passed
        // later are ignored.
        if (daoMaster == null) {
            DaoMaster.BaseOpenHelper helper = new DaoMaster.DevOpenHelper(context, "new_symbol_db",
                    null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    /**
     * 获取Session
     */

    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            // One session is created from the shared master and returned on every later call.
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }



    public boolean isAppOnForeground() {
        ActivityManager activityManager =
                (ActivityManager) getApplicationContext()
                        .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        // A null process list is treated as background.
        if (appProcesses == null) {
            Logger.log(logTag, "isAppOnForeground>>false");

            return false;
        }

        // Only the first listed process is examined, and it must be this package at foreground
        // importance.
        return appProcesses.get(0).processName.equals(packageName) &&
                appProcesses.get(0).importance ==
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public void removeActivity(WeakReference<Activity> activityWR) {
        activityStack.remove(activityWR);
    }

    public void addActivity(WeakReference<Activity> activityWR) {
        activityStack.push(activityWR);
    }

    public void exitApp() {
        // Finishes every activity still referenced and not already finishing, then kills the
        // process, so nothing after this call runs.
        for (WeakReference<Activity> activityReference : activityStack) {

            Activity activity = activityReference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {


    }

    @Override
    public void onActivityStarted(Activity activity) {
        // appInForeground is false only after a stop found the app in the background, so the
        // service starts again once per return.
        if(!appInForeground) {
            ForexService_.builder(getAppContext()).start();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.log(logTag, "onActivityResumed: " );
        resumeTime = System.currentTimeMillis();
        // lockEnabled false marks a return from the background. With the lock preference on, the
        // flag is set back so later resumes skip this block.
        if (!MainApplication_.getInstance().isLockEnabled() && prefs.LockState().get()) {
            MainApplication_.getInstance().setLockEnabled(true);
            if (backgroundTime > 0) {
                // Example: background at 10000 and resume at 75000 gives 65000 ms away, above
                // 60000, so the lock screen opens with Type 1003.
                if (resumeTime - backgroundTime > MainApplication_.getInstance().getLockTimeoutMs()) {
                    Intent intent = new Intent(getApplicationContext(), com.cyrovia.LockPasswordLoginActivity_.class);
                    // NEW_TASK is required because the activity is started from the application
                    // context rather than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);                    intent.putExtra("Type", 1003);
                    startActivity(intent);
                }
                // Reset after the check so a later resume without a new background period cannot
                // lock again.
                backgroundTime = 0;
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {


        Logger.log(logTag, "onActivityPaused: " );

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Runs on every stop, since moving between activities also stops one. Only a real move to
        // the background stops the service, disables the lock and records backgroundTime.
        appInForeground = isAppOnForeground();
        if (!appInForeground) {
            ForexService_.builder(getAppContext()).stop();
            Logger.log(logTag, "/app 进入后台");
            MainApplication_.getInstance().setLockEnabled(false);
            //record the timestamp
            backgroundTime = System.currentTimeMillis();

        }


    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {


    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.log(logTag, "onActivityDestroyed: " );

    }


    public userInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(userInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLockEnabled() {
        return lockEnabled;
    }

    public void setLockEnabled(boolean lockEnabled) {
        this.lockEnabled = lockEnabled;
    }

    public long getScreenOffTime() {
        return screenOffTime;
    }

    public void setScreenOffTime(long screenOffTime) {
        this.screenOffTime = screenOffTime;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public static Context getAppContext() {
        return appContext;
    }


}
