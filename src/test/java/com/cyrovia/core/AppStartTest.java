/*
 * Checks what the application's start does with a login saved by the last run, and how the default
 * uncaught-exception handler installed by the app reacts to a crash. The first two tests prepare
 * prefs and the fake server with CoreSupport's `signIn`, then rerun the application's `onCreate`
 * through `restartApp`. They poll with `idleUntil`, because the start's server work lands later,
 * not during `onCreate`. The third test calls the handler directly, then reads the toast, the
 * scheduled alarm and the process kill back through Robolectric shadows.
 */
package com.cyrovia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.cyrovia.LoadingPageActivity_;
import com.cyrovia.MainActivity_;
import com.cyrovia.Users;
import com.cyrovia.util.CrashHandler;
import com.cyrovia.util.ServerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 and 7: the automatic login at start, and the crash handler. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends CoreSupport {

    @Test
    public void startWithASavedKeyFetchesTheUserAndItsStatus() throws Exception {
        signIn("13900000601");
        Users.step(server, prefs, 2);
        restartApp();
        // Polling is needed because the start's request answers asynchronously; an assertion right
        // after `restartApp` would run before the status reached prefs.
        idleUntil(() -> prefs.UserStatus().get() == 2);
        assertEquals(2, (int) prefs.UserStatus().get());
        assertTrue(prefs.LoginState().get());
    }

    @Test
    public void aKeyTheServerRefusesLogsOut() throws Exception {
        signIn("13900000602");
        // the server dropped the session (logged out on another device)
        Users.ok(Users.call(h -> ServerApi.logout(prefs, Users.json(h))));
        restartApp();
        idleUntil(() -> !prefs.LoginState().get());
        assertFalse(prefs.LoginState().get());
        // nobody logged in: no request at start, nothing changes
        prefs.UserStatus().put(3);
        restartApp();
        // A fixed 200 ms wait is used here, since no change is expected to poll for; it gives any
        // stray start work time to run before the check.
        idleFor(200);
        assertEquals(3, (int) prefs.UserStatus().get());
    }

    @Test
    public void aCrashShowsItsMessageAndSchedulesTheRestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        launch(MainActivity_.class, new Intent(app, MainActivity_.class));
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);
        // Calling the handler by hand keeps the exception from really ending the test thread.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        idleUntil(() -> "很抱歉,程序出现异常,即将退出.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("很抱歉,程序出现异常,即将退出.", ShadowToast.getTextOfLatestToast());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm restart = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, restart.getType());
        // `operation` is the alarm's PendingIntent, and its saved intent shows which screen the
        // restart opens.
        Intent start = shadowOf(restart.operation).getSavedIntent();
        assertEquals(LoadingPageActivity_.class.getName(), start.getComponent().getClassName());
        // `ShadowProcess` only records the kill of this pid, so the test itself keeps running.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
