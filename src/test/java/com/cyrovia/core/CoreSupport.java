package com.cyrovia.core;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.cyrovia.AppTestSupport;
import com.cyrovia.Users;
import com.cyrovia.util.FloatPoint;
import com.cyrovia.util.StringUtils;
import com.cyrovia.view.LockPassWordView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Shared steps of the core tests: a new process, a signed-in user, a drawn gesture. */
public abstract class CoreSupport extends AppTestSupport {

    /** Registers the phone on the server and logs it in, writing the prefs the login screen writes. */
    protected void signIn(String phone) {
        Users.user(server, prefs, phone, 1);
    }

    /**
     * A new start of the program with what the last run saved: the application's start runs again
     * (the event bus the last start installed goes with the old process).
     */
    protected static void restartApp() throws ReflectiveOperationException {
        // EventBus keeps its default in a static field. Clearing it lets onCreate install a fresh
        // bus, as a new process would, instead of reusing the previous start's bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Turns the gesture lock on with this pattern, as the set-lock screen stores it. */
    protected void setPattern(String pattern) {
        // Stored through desEncrypt, as the set-lock screen stores it. The pattern is the
        // comma-separated node list, e.g. "0,1,2,5".
        prefs.LockPasswd().put(StringUtils.desEncrypt(pattern));
        prefs.LockState().put(true);
    }

    /** Draws the pattern (node indexes 0..8) on the lock view with the finger. */
    protected static void draw(LockPassWordView view, int... nodes) throws ReflectiveOperationException {
        Field field = LockPassWordView.class.getDeclaredField("nodes");
        field.setAccessible(true);
        FloatPoint[][] grid = (FloatPoint[][]) field.get(view);
        // The grid points are set only once the view is laid out. Drawing before that would read
        // null points.
        assertTrue("lock view laid out", grid[0][0] != null);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            // Node index to grid cell, row-major on a 3x3 grid: node 5 is row 1, column 2.
            FloatPoint p = grid[nodes[i] / 3][nodes[i] % 3];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Every event shares the same down time and is 10 ms after the last, so the view sees
            // one continuous stroke.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, p.posX, p.posY, 0));
        }
        FloatPoint last = grid[nodes[nodes.length - 1] / 3][nodes[nodes.length - 1] % 3];
        // Lifting the finger on the last node ends the stroke.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + nodes.length * 10, MotionEvent.ACTION_UP, last.posX, last.posY, 0));
    }
}
