package com.cyrovia.forex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.bean.loginResultBean;
import com.cyrovia.bean.openForexBean;
import com.cyrovia.bean.open_traderBean;
import com.cyrovia.bean.close_traderBean;
import com.cyrovia.bean.copyMasterBean;
import com.cyrovia.bean.getOrderNoBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import com.cyrovia.server.AppServer;
import com.cyrovia.server.ForexEndpoints;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.TextResponseHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.util.TreeMap;

/**
 * Builds users for the forex tests through the server's own endpoints (called with the app's
 * ServerApi) and writes the prefs the login screen writes: registered and logged in, then trade
 * password, real name and a bound card (status 4), then a forex account with USD in it.
 */
final class ForexSession {
    static final String PASSWORD = "abc123";
    static final String TRADE_PASSWORD = "246810";

    private ForexSession() {
    }

    /** A logged-in user at status 1 (no trade password yet). */
    static void loggedIn(AppServer server, AppPrefs prefs, String phone) {
        get(new Answer<applicationResultBean>() { }, h -> ServerApi.sendRegisterMsgCode(phone, h));
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userName", phone);
        map.put("msgCode", server.lastSmsCode(phone));
        map.put("password", PASSWORD);
        ok(call(h -> ServerApi.register(map, h)));
        String login = call(h -> ServerApi.login(phone, PASSWORD, h));
        loginResultBean bean = new Gson().fromJson(login, loginResultBean.class);
        prefs.edit().LoginState().put(true).LoginPhone().put(phone)
                .Userkey().put(bean.getResult().getUserKey())
                .UserSecret().put(bean.getResult().getUserSecret()).apply();
        prefs.UserStatus().put(1);
        prefs.mt4Id().put(0);
    }

    /** A logged-in user whose RMB account is complete (status 4): trade password, real name, card. */
    static void verified(AppServer server, AppPrefs prefs, String phone) {
        loggedIn(server, prefs, phone);
        ok(call(h -> ServerApi.setTradePassword(prefs, TRADE_PASSWORD, h)));
        ok(call(h -> ServerApi.setUserInfo("张三", "1", "11010119900101123" + phone.charAt(10), prefs, h)));
        String bind = ok(call(h -> ServerApi.bindBankCard(prefs, "icbc", "6222020200112233" + phone.substring(8), "1", "1", phone, h)));
        String requestId = new Gson().fromJson(bind, JsonObject.class).getAsJsonObject("result").get("requestId").getAsString();
        ok(call(h -> ServerApi.bankAdvance(prefs, requestId, server.lastSmsCode(phone), h)));
        prefs.UserStatus().put(4);
    }

    /** A status-4 user with a forex account holding the given USD. */
    static void withForexAccount(AppServer server, AppPrefs prefs, String phone, double usd) {
        verified(server, prefs, phone);
        openForexBean opened = get(new Answer<openForexBean>() { }, h -> ServerApi.forexSignup(prefs, h));
        assertTrue(opened.getMessage(), opened.getResult() > 0);
        prefs.mt4Id().put(opened.getResult());
        if (usd > 0) {
            ForexEndpoints.fundForTest(server, phone, usd);
        }
    }

    /** Opens a trade through the server's endpoint (cmd 1 buy, 0 sell); returns the answer. */
    static open_traderBean open(AppPrefs prefs, String cmd, String symbol, String volume, String tp, String sl) {
        return get(new Answer<open_traderBean>() { }, h -> ServerApi.openTrader(prefs, cmd, symbol, volume, tp, sl, h));
    }

    /** Copies a master through the server's endpoints (order number, then the copy). */
    static void copy(AppPrefs prefs, String masterCode, String amount) {
        String orderNo = get(new Answer<getOrderNoBean>() { }, h -> ServerApi.getOrderNo(prefs, h)).getResult().getOrderNo();
        copyMasterBean copied = get(new Answer<copyMasterBean>() { },
                h -> ServerApi.copyForexMaster(prefs, orderNo, masterCode, amount, TRADE_PASSWORD, null, null, h));
        assertTrue(copied.getMessage(), "success".equals(copied.getCode()));
    }

    /** Closes a trade through the server's endpoint. */
    static close_traderBean close(AppPrefs prefs, String ticket) {
        return get(new Answer<close_traderBean>() { }, h -> ServerApi.closeTrader(prefs, ticket, h));
    }

    /** Pulls a pull-to-refresh view by dy pixels (negative: pulls up for more) and lets go. */
    static void pull(PullToRefreshBase<?> view, float dy) {
        if (dy < 0 && view.getRefreshableView() instanceof ListView) {
            // A person scrolls to the end of the list before pulling up.
            ListView list = (ListView) view.getRefreshableView();
            list.setSelection(list.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 600, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 600 + dy / 2, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 600 + dy, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 600 + dy, 0));
    }

    /** Waits until the condition holds, letting real time and the looper's clock (delayed posts) run. */
    static void waitUntil(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Waits (letting real time and the looper's clock run, so lists lay out their rows) until the
     * screen shows every text; returns the screen's text.
     */
    static String waitText(android.app.Activity activity, String... texts) {
        waitUntil(() -> {
            String shown = visibleText(activity.getWindow().getDecorView());
            for (String t : texts) {
                if (!shown.contains(t)) {
                    return false;
                }
            }
            return true;
        });
        return visibleText(activity.getWindow().getDecorView());
    }

    private static String visibleText(android.view.View view) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            out.append(((TextView) view).getText().toString().trim()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.append(visibleText(g.getChildAt(i)));
            }
        }
        return out.toString();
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
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        return visibleText(a.getView(row, null, list));
    }

    /** Drops the main screen's permission request from the started screens. */
    static void skipPermissionRequests(android.app.Activity any) {
        android.content.Intent next;
        while ((next = shadowOf(any).peekNextStartedActivity()) != null && next.getComponent() == null) {
            shadowOf(any).getNextStartedActivity();
        }
    }

    /** Rows of a list behind its header and footer views. */
    static int rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter().getCount()
                : a == null ? 0 : a.getCount();
    }

    /** The text of the message dialog the screens show (DialogUtils), or "" if none. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || d.findViewById(R.id.message) == null) {
            return "";
        }
        return ((TextView) d.findViewById(R.id.message)).getText().toString();
    }

    interface Request {
        void send(TextResponseHandler handler);
    }

    static String call(Request request) {
        String[] answer = new String[1];
        request.send(new TextResponseHandler() {
            @Override
            public void onContent(String content) {
                answer[0] = content;
            }

            @Override
            public void onPercent(int percent) {
            }

            @Override
            public void onMessage(String msg) {
                answer[0] = "network: " + msg;
            }
        });
        await(answer);
        return answer[0];
    }

    static String ok(String answer) {
        assertTrue(answer, answer.contains("\"success\""));
        return answer;
    }

    /** A JSON answer of the type its anonymous subclass names; a network failure is kept as text. */
    static class Answer<T> extends JsonResponseHandler<T> {
        final Object[] box = new Object[1];

        @Override
        public void onData(T data) {
            box[0] = data;
        }

        @Override
        public void onMessage(String msg) {
            box[0] = "network: " + msg;
        }
    }

    interface Sender<T> {
        void send(JsonResponseHandler<T> handler);
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Answer<T> answer, Sender<T> sender) {
        sender.send(answer);
        await(answer.box);
        assertTrue(String.valueOf(answer.box[0]), !(answer.box[0] instanceof String));
        return (T) answer.box[0];
    }

    static void await(Object[] answer) {
        for (int i = 0; i < 400 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("no answer from the server", answer[0] != null);
    }
}
