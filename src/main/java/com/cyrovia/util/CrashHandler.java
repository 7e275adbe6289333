/*
 * Handles uncaught exceptions. For a non-null throwable it starts a toast thread and waits one
 * second. It then sets an alarm to reopen the loading page one second later and exits the app. A
 * null throwable is passed to the handler that was the default when this object was built, if
 * there was one.
 */
package com.cyrovia.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cyrovia.LoadingPageActivity_;
import com.cyrovia.MainApplication;
import com.cyrovia.MainApplication_;

/**
 * 捕获应用程序未处理的异常，提示用户后重启应用程序。
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Captured in the constructor, so it holds whatever handler was the default at construction
     * time.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    MainApplication application;

    public CrashHandler(MainApplication_ application) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger.log("CatchExcep", "error : " + ex.getLocalizedMessage());
        // handleCrash returns false only for null. With no previous handler, even a null throwable
        // takes the restart path.
        if (!handleCrash(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // Gives the toast thread time to show its message before the process exits.
                Thread.sleep(1000);
            } catch (InterruptedException ie) {
                Logger.error("CatchExcep", "error : " + ie.getLocalizedMessage());
            }

            //程序结束重启
            Intent intent = new Intent(application.getApplicationContext(), LoadingPageActivity_.class);
            PendingIntent restartIntent = PendingIntent.getActivity(application.getApplicationContext(), 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);//重新启动加载页
            AlarmManager mgr = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
            // RTC fires at wall-clock time but does not wake a sleeping device.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);//通过AlarmManager来固定时间启动这个画面
            application.exitApp();//退出应用程序进程
        }
    }

    private boolean handleCrash(Throwable ex) {
        if (ex == null) {
            return false;
        }

        //在另一个线程中显示toast
        new CrashToastThread(this).start();

        return true;
    }
}
