/*
 * Shows the lock screen after the screen has been off for more than a minute. onScreenOff records
 * the time on the application, and onScreenOn compares against it when the app is in the
 * foreground and the lock preference is on.
 */
package com.cyrovia;

import android.content.Intent;

import com.cyrovia.util.Logger;
import com.cyrovia.util.ScreenMonitor;

class ScreenStateListener
    implements ScreenMonitor.ScreenListener
{

    ScreenStateListener(MainApplication application) {
        this.application = application;
    }

    @Override
    public void onScreenOn() {
        Logger.log(application.logTag, "onScreenOn() called with "  );
        long getCurrentMills = System.currentTimeMillis();
        if (application.getScreenOffTime() > 0 && application.isAppOnForeground()) {
            if (application.prefs.LockState().get()) {
                // Example: off at 100000 and on at 170000 is 70000 ms, over 60000, so the lock
                // activity opens. NEW_TASK is needed because it starts from the application
                // context.
                if (getCurrentMills - application.getScreenOffTime() > 60000L) {
                    Intent intent = new Intent(application.getApplicationContext(), LockPasswordLoginActivity_.class);
                    intent.putExtra("Type", 1003);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    application.startActivity(intent);
                }
                // Cleared only when the lock preference is on; otherwise the old time stays until
                // the next onScreenOff overwrites it.
                application.setScreenOffTime(0);
            }
        }
    }

    @Override
    public void onScreenOff() {
        application.setScreenOffTime(System.currentTimeMillis());
    }

    @Override
    public void onUserPresent() {


    }
    private final MainApplication application;
}
