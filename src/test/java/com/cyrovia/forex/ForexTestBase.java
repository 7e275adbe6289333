package com.cyrovia.forex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovia.AppTestSupport;
import com.cyrovia.R;
import com.cyrovia.Users;
import com.cyrovia.bean.open_traderBean;
import com.cyrovia.util.ServerApi;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the forex tests share: a user with a forex account, trades and copies made on the server, lists and dialogs. */
abstract class ForexTestBase extends AppTestSupport {

    /** A status-4 user with a forex account holding the given USD. */
    void forexUser(String phone, double usd) {
        Users.user(server, prefs, phone, 4);
        Users.forexAccount(server, prefs, usd);
    }

    /** Opens a trade through the server's endpoint (cmd 1 buy, 0 sell), no take profit or stop loss. */
    open_traderBean open(String cmd, String symbol, String volume) {
        return new Gson().fromJson(Users.call(h -> ServerApi.openTrader(prefs, cmd, symbol, volume, "0", "0", Users.json(h))),
                open_traderBean.class);
    }

    /** Closes a trade through the server's endpoint. */
    void close(String ticket) {
        Users.ok(Users.call(h -> ServerApi.closeTrader(prefs, ticket, Users.json(h))));
    }

    /** Copies a master through the server's endpoints (order number, then the copy). */
    void copy(String masterCode, String amount) {
        // The copy call needs an order number, so that request comes first.
        String orderNo = Users.orderNo(prefs);
        Users.ok(Users.call(h -> ServerApi.copyForexMaster(prefs, orderNo, masterCode, amount, Users.TRADE_PASSWORD, null, null, Users.json(h))));
    }

    /** Pulls a pull-to-refresh view by dy pixels (negative: pulls up for more) and lets go. */
    static void pull(PullToRefreshBase<?> view, float dy) {
        // Scrolling first only happens when pulling up, and only on a ListView.
        if (dy < 0 && view.getRefreshableView() instanceof ListView) {
            // A person scrolls to the end of the list before pulling up.
            ListView list = (ListView) view.getRefreshableView();
            list.setSelection(list.getCount() - 1);
            idleFor(100);
        }
        // All four events share down time t and are 10 ms apart. With dy = -600 the finger moves
        // from y 600 to 300 to 0.
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 600, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 600 + dy / 2, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 600 + dy, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 600 + dy, 0));
    }

    /** Waits until the condition holds, letting real time and the looper's clock (delayed posts) run. */
    static void waitUntil(BooleanSupplier condition) {
        // At most 300 rounds. Each advances the looper clock by 50 ms and sleeps 20 ms real time,
        // so up to 15 s of looper time and about 6 s real. It returns without failing if the
        // condition never holds, so callers assert afterwards.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked, which keeps the method free of checked
                // exceptions.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Waits (letting real time and the looper's clock run, so lists lay out their rows) until the
     * screen shows every text; returns the screen's text.
     */
    static String waitText(Activity activity, String... texts) {
        waitUntil(() -> {
            String shown = visibleText(activity.getWindow().getDecorView());
            for (String t : texts) {
                if (!shown.contains(t)) {
                    return false;
                }
            }
            return true;
        });
        // The text is read again after the wait, so the caller gets what is shown even if the wait
        // ran out.
        return visibleText(activity.getWindow().getDecorView());
    }

    /** The text of every row of a list as its adapter draws them (the list lays out only a few). */
    static String rowsText(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows(list); i++) {
            out.append(rowText(list, i));
        }
        return out.toString();
    }

    /** The text of one row (by adapter position, behind any header) as its adapter draws it. */
    static String rowText(ListView list, int row) {
        ListAdapter a = list.getAdapter();
        // Unwrapping drops header and footer views, so row indexes count only the data rows.
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        // A null convertView makes the adapter build a new row, so rows that are not laid out can
        // still be read.
        return visibleText(a.getView(row, null, list));
    }

    /** Drops the main screen's permission request from the started screens. */
    static void skipPermissionRequests(Activity any) {
        Intent next;
        // Only intents without a component are dropped. The first explicit intent stays queued for
        // the caller.
        while ((next = shadowOf(any).peekNextStartedActivity()) != null && next.getComponent() == null) {
            shadowOf(any).getNextStartedActivity();
        }
    }

    /** Rows of a list behind its header and footer views. */
    static int rows(ListView list) {
        ListAdapter a = list.getAdapter();
        // A list with no adapter counts as 0 rows.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter().getCount()
                : a == null ? 0 : a.getCount();
    }

    /** The text of the message dialog the screens show (DialogUtils), or "" if none. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog may be another kind, such as the stop-loss dialog. Then the result is
        // "".
        if (d == null || d.findViewById(R.id.message) == null) {
            return "";
        }
        return ((TextView) d.findViewById(R.id.message)).getText().toString();
    }
}
