/*
 * Replacement for AndroidAnnotations' UiThreadExecutor, which the 3.3.2 api jar (the one whose
 * HasViews the generated `_` classes call) does not have: runs a task on the main thread after a
 * delay, the way the generated @UiThread(delay) methods use it, and cancels the tasks posted under
 * an id that have not run yet.
 */
package org.androidannotations.api;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class UiThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiThreadExecutor() {
    }

    public static void runTask(String id, Runnable task, long delay) {
        HANDLER.postAtTime(task, id, SystemClock.uptimeMillis() + delay);
    }

    public static void cancelAll(String id) {
        HANDLER.removeCallbacksAndMessages(id);
    }
}
