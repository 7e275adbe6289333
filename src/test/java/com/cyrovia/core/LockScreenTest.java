/*
 * Tests the gesture lock screen, and the lock that appears after a minute in the background or
 * with the screen off. `lock`, `pad` and `hint` launch the lock activity with a `Type` extra, then
 * read its pattern view and hint text. `signIn` and `setPattern` from CoreSupport must run first,
 * so that prefs hold a login and an encrypted pattern. `draw` feeds touch events onto the view's
 * node grid. The last test fakes this process's importance with `foreground` and moves the clock
 * with `idleFor`, which reaches the app's timing only because its package is instrumented.
 */
package com.cyrovia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.cyrovia.LockPasswordLoginActivity_;
import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.activity.account.AccountLogicActivity_;
import com.cyrovia.view.LockPassWordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Jobs 4 and 5: the gesture lock screen, and the lock after a minute in the background or with
 * the screen off. The app's classes are instrumented so their clock is the test's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.cyrovia")
public class LockScreenTest extends CoreSupport {

    /**
     * The `Type` extra picks what a right pattern does: 1001 turns the lock off from the settings,
     * 1002 is the lock at start, and 1003 is the lock after the background.
     */
    private LockPasswordLoginActivity_ lock(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockPasswordLoginActivity_.class);
        intent.putExtra("Type", type);
        return launch(LockPasswordLoginActivity_.class, intent);
    }

    private static LockPassWordView pad(Activity lock) {
        return lock.findViewById(R.id.mLocusPassWordView);
    }

    private static String hint(Activity lock) {
        // The `user_name` view shows the masked phone at first, then the too-short and
        // wrong-pattern messages replace it.
        return ((TextView) lock.findViewById(R.id.user_name)).getText().toString();
    }

    @Test
    public void rightPatternAtStartOpensTheMainScreenAfterAWrongOne() throws Exception {
        signIn("13900000401");
        setPattern("0,1,2,5,8");
        LockPasswordLoginActivity_ lock = lock(1002);
        // The phone is masked by keeping its first three and last four digits, so 13900000401
        // shows as 139****0401.
        assertEquals("139****0401", hint(lock));
        // Four nodes meet the minimum, so this wrong pattern costs a try. The hint then reports
        // four left, which means five tries in all.
        draw(pad(lock), 0, 3, 6, 7);
        assertEquals("密码错误，可以再试4次", hint(lock));
        // A wrong pattern starts no screen.
        assertNull(shadowOf(lock).getNextStartedActivity());
        draw(pad(lock), 0, 1, 2, 5, 8);
        assertEquals(MainActivity_.class, follow(lock).getClass());
        assertTrue(lock.isFinishing());
        assertTrue(prefs.LoginState().get());
    }

    @Test
    public void eachTypeDoesItsOwnThingOnTheRightPattern() throws Exception {
        signIn("13900000402");
        // The stored string lists, joined by commas, the same node indexes that `draw` is given,
        // so drawing 2,4,6,7 matches it.
        setPattern("2,4,6,7");
        // 1003 (after the background): just closes
        LockPasswordLoginActivity_ back = lock(1003);
        draw(pad(back), 2, 4, 6, 7);
        assertTrue(back.isFinishing());
        assertNull(shadowOf(back).getNextStartedActivity());
        // 1001 (turning the lock off in the settings): clears the lock
        LockPasswordLoginActivity_ off = lock(1001);
        assertEquals("请输入原手势密码", hint(off));
        assertEquals("取消", ((TextView) off.findViewById(R.id.tv_use_account)).getText().toString());
        draw(pad(off), 2, 4, 6, 7);
        assertTrue(off.isFinishing());
        assertFalse(prefs.LockState().get());
        // Turning the lock off removes the stored pattern as well as the flag, but the login
        // survives.
        assertFalse(prefs.LockPasswd().exists());
        assertTrue(prefs.LoginState().get());
    }

    @Test
    public void wrongPatternsCostTriesAndTheLastOneLogsOut() throws Exception {
        signIn("13900000403");
        setPattern("0,4,8,5");
        LockPasswordLoginActivity_ lock = lock(1003);
        // three points are too few: no try is lost
        draw(pad(lock), 0, 4, 8);
        assertEquals("至少连续绘制四个点", hint(lock));
        // Four wrong patterns bring the hint down through 4, 3, 2 and 1 tries left, and the screen
        // stays open.
        for (int left = 4; left > 0; left--) {
            draw(pad(lock), 0, 1, 2, 3);
            assertEquals("密码错误，可以再试" + left + "次", hint(lock));
        }
        assertFalse(lock.isFinishing());
        // The fifth wrong pattern uses the last try: the main screen opens, and both the login and
        // the lock are cleared.
        draw(pad(lock), 0, 1, 2, 3);
        assertEquals(MainActivity_.class, follow(lock).getClass());
        assertFalse(prefs.LoginState().get());
        assertFalse(prefs.LockState().get());
    }

    @Test
    public void forgotAndOtherAccountOpenTheLoginScreen() throws Exception {
        signIn("13900000404");
        setPattern("0,1,2,3");
        // Each lock type pairs with the `Intent_TYEE` value that the login screen must receive
        // after a tap on the forgot link.
        String[][] forgot = {{"1001", "String_TurnOffLockPassword"}, {"1002", "String_Intent_StartUpApp_LOCK_PASSWORD"}, {"1003", "String_Lock_Screen"}};
        for (String[] c : forgot) {
            LockPasswordLoginActivity_ lock = lock(Integer.parseInt(c[0]));
            lock.findViewById(R.id.forget_passwd).performClick();
            Activity login = follow(lock);
            assertEquals(AccountLogicActivity_.class, login.getClass());
            assertEquals(c[1], login.getIntent().getStringExtra("Intent_TYEE"));
        }
        // Only types 1002 and 1003 are tried here, because type 1001 shows a cancel label on that
        // button.
        for (int type : new int[] {1002, 1003}) {
            LockPasswordLoginActivity_ lock = lock(type);
            TextView other = lock.findViewById(R.id.tv_use_account);
            assertEquals("用其他账号登录", other.getText().toString());
            other.performClick();
            Activity login = follow(lock);
            assertEquals(AccountLogicActivity_.class, login.getClass());
            assertEquals("String_Use_other_login", login.getIntent().getStringExtra("Intent_TYEE"));
        }
    }

    @Test
    public void aMinuteInTheBackgroundOrWithTheScreenOffAsksForThePattern() throws Exception {
        signIn("13900000405");
        setPattern("0,1,2,3");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class,
                new Intent(app, MainActivity_.class)).setup();
        // Starts from the main screen's setup are cleared, so later `getNextStartedActivity` calls
        // see only a lock screen.
        shadowOf(app).clearNextStartedActivities();

        // 30 s in the background: no lock
        foreground(false);
        main.pause().stop();
        // 30 s stays under the one-minute threshold, so no lock may follow.
        idleFor(30_000);
        foreground(true);
        main.restart().resume();
        assertNull(shadowOf(app).getNextStartedActivity());
        // 61 s: the lock screen
        foreground(false);
        main.pause().stop();
        // 61 s is just past the minute, so the return opens the lock with type 1003.
        idleFor(61_000);
        foreground(true);
        main.restart().resume();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockPasswordLoginActivity_.class.getName(), lock.getComponent().getClassName());
        assertEquals(1003, lock.getIntExtra("Type", 0));

        // the screen off for 30 s, then for 61 s
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idleFor(30_000);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // A 10 ms idle lets the screen-on broadcast be handled before the check.
        idleFor(10);
        assertNull(shadowOf(app).getNextStartedActivity());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idleFor(61_000);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idleFor(10);
        lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockPasswordLoginActivity_.class.getName(), lock.getComponent().getClassName());
        assertEquals(1003, lock.getIntExtra("Type", 0));

        // with the lock off neither asks
        prefs.LockState().put(false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idleFor(61_000);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        foreground(false);
        main.pause().stop();
        idleFor(61_000);
        foreground(true);
        main.restart().resume();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** What the system reports as this app's process importance. */
    private static void foreground(boolean front) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = app.getPackageName();
        info.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        // `setProcesses` replaces the whole reported list, so this single entry is all the app
        // sees.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }
}
