package com.cyrovia.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyrovia.AppTestSupport;
import com.cyrovia.view.LoadingDialog;

import org.junit.After;

/** Shared steps of this package's tests: wait for a screen to be started and open it. */
public abstract class AccountTestBase extends AppTestSupport {

    /** Each test is a new start of the app: the static loading dialog of the last run is dropped. */
    @After
    public void dropLoadingDialog() {
        LoadingDialog.dialog = null;
    }

    /**
     * A person types a password between two confirm clicks; ClickGuard drops a click within 500 ms of the
     * last one by the wall clock (a static, not the looper's clock), which a test's clicks can beat.
     */
    protected static void userPause() {
        try {
            // Zero puts the last click far in the past, so the next click always lands outside the
            // 500 ms window.
            java.lang.reflect.Field last = com.cyrovia.util.ClickGuard.class.getDeclaredField("lastClick");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the looper until the app starts the given screen; returns its intent. */
    protected static Intent awaitStarted(Activity from, Class<? extends Activity> type) {
        // A one-slot array, because the lambda below cannot assign a local variable.
        Intent[] found = new Intent[1];
        // up to 30 s: a screen reached after several server answers may take longer on a busy machine
        for (int round = 0; round < 3 && found[0] == null; round++) {
            idleUntil(() -> {
                // Drains every started intent, so screens of other types started meanwhile are
                // consumed and lost to later calls.
                for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                    // Intents without a component (implicit ones) never match and are skipped.
                    if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                        found[0] = i;
                    }
                }
                return found[0] != null;
            });
        }
        // On failure the message carries the latest toast and dialog text, which usually say why
        // the app stopped.
        assertNotNull(type.getSimpleName() + " was not started; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "; dialog: " + dialogText(), found[0]);
        return found[0];
    }

    /** Waits for the screen to be started and starts it, as the system would. */
    protected static <T extends Activity> T open(Activity from, Class<T> type) {
        return launch(type, awaitStarted(from, type));
    }

    /** Types the text into the field key by key, as a keyboard edits the field's live text. */
    protected static void type(Activity screen, int id, String text) {
        android.widget.EditText field = (android.widget.EditText) screen.findViewById(id);
        for (char c : text.toCharArray()) {
            field.getText().append(c);
        }
    }

    /** Draws a gesture through the given nodes (0-8, row by row) with real touch events. */
    protected static void draw(android.view.View lockView, int... nodes) throws ReflectiveOperationException {
        // A fixed 300x300 size and layout come before the node positions are read and touched.
        lockView.measure(android.view.View.MeasureSpec.makeMeasureSpec(300, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(300, android.view.View.MeasureSpec.EXACTLY));
        lockView.layout(0, 0, 300, 300);
        java.lang.reflect.Field field = lockView.getClass().getDeclaredField("nodes");
        field.setAccessible(true);
        com.cyrovia.util.FloatPoint[][] grid = (com.cyrovia.util.FloatPoint[][]) field.get(lockView);
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            // Node n is row n / 3, column n % 3: node 5 is grid[1][2], the middle row's right end.
            com.cyrovia.util.FloatPoint p = grid[nodes[i] / 3][nodes[i] % 3];
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
            // All events share down time t; each event time rises by 1 ms, keeping them in order.
            lockView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i, action, p.posX, p.posY, 0));
        }
        com.cyrovia.util.FloatPoint last = grid[nodes[nodes.length - 1] / 3][nodes[nodes.length - 1] % 3];
        // The gesture ends with an UP at the last node.
        lockView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + nodes.length, android.view.MotionEvent.ACTION_UP, last.posX, last.posY, 0));
    }

    /** The text of the dialogs on screen, newest first (BaseActivity.showMessage shows one). */
    protected static String dialogText() {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        StringBuilder out = new StringBuilder();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Dismissed dialogs stay in the shown list; only those still showing count.
            if (shown.get(i).isShowing()) {
                out.append(visibleText(shown.get(i).getWindow().getDecorView()));
            }
        }
        return out.toString();
    }

    /** Forgets screens started so far. */
    protected static void drainStarted(Activity any) {
        // Each call removes one intent; the loop ends when none are left.
        while (shadowOf(any).getNextStartedActivity() != null) {
        }
    }
}
