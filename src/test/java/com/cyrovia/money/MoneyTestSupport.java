package com.cyrovia.money;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyrovia.AppTestSupport;
import com.cyrovia.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the money tests share: reading the app's message dialog and toasts, typing, pulling. */
public abstract class MoneyTestSupport extends AppTestSupport {

    /** The text of the message dialog BaseActivity.showMessage shows last (DialogUtils). */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        View message = dialog.findViewById(R.id.message);
        return message instanceof TextView ? ((TextView) message).getText().toString() : "";
    }

    static String toastText() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text.toString();
    }

    /** Types into a field as the keyboard does, changing its text in place. */
    static void type(TextView field, String text) {
        field.getEditableText().replace(0, field.length(), text);
    }

    /** Waits out the app's guard against double taps (500 ms of the wall clock) before the next tap. */
    static void afterTapGuard() {
        try {
            Thread.sleep(520);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finger pulls the view down from the top, or up at the bottom after scrolling there. */
    public static void pull(PullToRefreshBase<?> view, boolean up) {
        if (up) {
            View inner = view.getRefreshableView();
            inner.scrollTo(0, Integer.MAX_VALUE / 2);
        }
        float y = 400;
        float sign = up ? -1 : 1;
        touch(view, MotionEvent.ACTION_DOWN, y);
        touch(view, MotionEvent.ACTION_MOVE, y + sign * 40);
        touch(view, MotionEvent.ACTION_MOVE, y + sign * 300);
        touch(view, MotionEvent.ACTION_UP, y + sign * 300);
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
