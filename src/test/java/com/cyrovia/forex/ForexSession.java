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
        String[] answer = new String[1];
        ServerApi.sendRegisterMsgCode(phone, new JsonResponseHandler<applicationResultBean>() {
            @Override
            public void onData(applicationResultBean data) {
                answer[0] = data.getCode();
            }

            @Override
            public void onMessage(String msg) {
                answer[0] = msg;
            }
        });
        await(answer);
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
        int[] mt4 = new int[1];
        String[] answer = new String[1];
        ServerApi.forexSignup(prefs, new JsonResponseHandler<openForexBean>() {
            @Override
            public void onData(openForexBean data) {
                mt4[0] = data.getResult();
                answer[0] = data.getCode();
            }

            @Override
            public void onMessage(String msg) {
                answer[0] = msg;
            }
        });
        await(answer);
        assertTrue(answer[0], mt4[0] > 0);
        prefs.mt4Id().put(mt4[0]);
        if (usd > 0) {
            ForexEndpoints.fundForTest(server, phone, usd);
        }
    }

    /** Opens a trade through the server's endpoint (cmd 1 buy, 0 sell); returns the answer. */
    static open_traderBean open(AppPrefs prefs, String cmd, String symbol, String volume, String tp, String sl) {
        open_traderBean[] answer = new open_traderBean[1];
        ServerApi.openTrader(prefs, cmd, symbol, volume, tp, sl, new JsonResponseHandler<open_traderBean>() {
            @Override
            public void onData(open_traderBean data) {
                answer[0] = data;
            }

            @Override
            public void onMessage(String msg) {
                throw new AssertionError(msg);
            }
        });
        await(answer);
        return answer[0];
    }

    /** Closes a trade through the server's endpoint. */
    static close_traderBean close(AppPrefs prefs, String ticket) {
        close_traderBean[] answer = new close_traderBean[1];
        ServerApi.closeTrader(prefs, ticket, new JsonResponseHandler<close_traderBean>() {
            @Override
            public void onData(close_traderBean data) {
                answer[0] = data;
            }

            @Override
            public void onMessage(String msg) {
                throw new AssertionError(msg);
            }
        });
        await(answer);
        return answer[0];
    }

    /** Pulls a pull-to-refresh view by dy pixels (negative: pulls up for more) and lets go. */
    static void pull(PullToRefreshBase<?> view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 600, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 600 + dy / 2, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 600 + dy, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 600 + dy, 0));
    }

    /**
     * Waits (letting real time and the looper's clock run, so lists lay out their rows) until the
     * screen shows every text; returns the screen's text.
     */
    static String waitText(android.app.Activity activity, String... texts) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            String shown = visibleText(activity.getWindow().getDecorView());
            boolean all = true;
            for (String t : texts) {
                all &= shown.contains(t);
            }
            if (all) {
                return shown;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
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
