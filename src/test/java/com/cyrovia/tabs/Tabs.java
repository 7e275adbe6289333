package com.cyrovia.tabs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovia.bean.loginResultBean;
import com.cyrovia.server.AppServer;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.TextResponseHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.util.TreeMap;
import java.util.function.Consumer;

/**
 * Test helpers of the tabs jobs: a user set up through the server's own endpoints (called with
 * the app's ServerApi) and the prefs the login screen writes; the main screen's tabs and dialogs.
 */
final class Tabs {
    private Tabs() {
    }

    /** Registers and logs in (status 1), writing the prefs the login screen writes. */
    static void user(AppServer server, AppPrefs prefs, String phone) {
        call(h -> ServerApi.sendRegisterMsgCode(phone, json(h)));
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userName", phone);
        map.put("msgCode", server.lastSmsCode(phone));
        map.put("password", "abc123");
        ok(call(h -> ServerApi.register(map, h)));
        loginResultBean bean = new Gson().fromJson(call(h -> ServerApi.login(phone, "abc123", h)), loginResultBean.class);
        prefs.edit().LoginState().put(true).LoginPhone().put(phone)
                .Userkey().put(bean.getResult().getUserKey())
                .UserSecret().put(bean.getResult().getUserSecret()).apply();
        prefs.UserStatus().put(1);
    }

    /** Moves the logged-in user up the status ladder: 2 trade password, 3 real name, 4 bank card. */
    static void status(AppServer server, AppPrefs prefs, int status) {
        if (status >= 2) {
            ok(call(h -> ServerApi.setTradePassword(prefs, "123456", h)));
        }
        if (status >= 3) {
            ok(call(h -> ServerApi.setUserInfo("张三", "1", "110101199001011234", prefs, h)));
        }
        if (status >= 4) {
            String bankMobile = prefs.LoginPhone().get();
            String bound = ok(call(h -> ServerApi.bindBankCard(prefs, "icbc", "6222020200112233445", "1", "1", bankMobile, h)));
            String requestId = result(bound).get("requestId").getAsString();
            ok(call(h -> ServerApi.bankAdvance(prefs, requestId, server.lastSmsCode(bankMobile), h)));
        }
    }

    /** Recharges (payment set paid for this step only), buys fixed product 1, then withdraws; all in RMB. */
    static void money(AppServer server, AppPrefs prefs, int recharge, int buy, int withdraw) {
        String cardId = new Gson().fromJson(ok(call(h -> ServerApi.getBankCards(prefs, h))), JsonObject.class)
                .getAsJsonArray("result").get(0).getAsJsonObject().get("cardId").getAsString();
        com.cyrovia.webapi.trade.bean.RechargeBean bean = new com.cyrovia.webapi.trade.bean.RechargeBean();
        bean.setOrderNo(orderNo(prefs));
        bean.setOrderAmount(recharge);
        bean.setCardId(cardId);
        bean.setTradePassword("123456");
        ok(call(h -> ServerApi.deposit(prefs, bean, h)));
        server.setPaymentsPaidForTest(true);
        try {
            ok(call(h -> ServerApi.tradeAdvance(prefs, bean.getOrderNo(), server.lastSmsCode(prefs.LoginPhone().get()), h)));
        } finally {
            server.setPaymentsPaidForTest(false);
        }
        if (buy > 0) {
            String bidNo = orderNo(prefs);
            String[] answer = new String[1];
            ServerApi.bidByBalance(prefs, bidNo, "1", String.valueOf(buy), "123456", null, null,
                    new com.cyrovia.util.JsonResponseHandler<com.cyrovia.bean.BaseBean>() {
                        @Override
                        public void onData(com.cyrovia.bean.BaseBean data) {
                            answer[0] = data.getCode() + " " + data.getMessage();
                        }

                        @Override
                        public void onMessage(String msg) {
                            answer[0] = msg;
                        }
                    });
            call(h -> { }, answer);
            assertTrue(answer[0], answer[0].startsWith("success"));
        }
        if (withdraw > 0) {
            ok(call(h -> ServerApi.withDraw(orderNo(prefs), String.valueOf(withdraw), cardId, "123456", prefs, h)));
        }
    }

    private static String orderNo(AppPrefs prefs) {
        return result(ok(call(h -> ServerApi.getOrderNo(prefs, new com.cyrovia.util.JsonResponseHandler<com.cyrovia.bean.getOrderNoBean>() {
            @Override
            public void onData(com.cyrovia.bean.getOrderNoBean data) {
                h.onContent(new Gson().toJson(data));
            }

            @Override
            public void onMessage(String msg) {
                h.onMessage(msg);
            }
        })))).get("orderNo").getAsString();
    }

    static JsonObject result(String answer) {
        return new Gson().fromJson(answer, JsonObject.class).getAsJsonObject("result");
    }

    static String ok(String answer) {
        assertTrue(answer, answer.contains("\"success\""));
        return answer;
    }

    /** Sends one request with a text handler and waits for its answer body. */
    static String call(Consumer<TextResponseHandler> request) {
        return call(request, new String[1]);
    }

    private static String call(Consumer<TextResponseHandler> request, String[] answer) {
        request.accept(new TextResponseHandler() {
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
        for (int i = 0; i < 400 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("no answer from the server", answer[0] != null);
        return answer[0];
    }

    private static com.cyrovia.util.JsonResponseHandler<com.cyrovia.bean.applicationResultBean> json(TextResponseHandler h) {
        return new com.cyrovia.util.JsonResponseHandler<com.cyrovia.bean.applicationResultBean>() {
            @Override
            public void onData(com.cyrovia.bean.applicationResultBean data) {
                h.onContent(String.valueOf(data.getCode()));
            }

            @Override
            public void onMessage(String msg) {
                h.onMessage(msg);
            }
        };
    }

    /** The view of the tab fragment of the given type that the main screen holds. */
    static View tab(Activity main, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the main screen");
    }

    static <T extends Fragment> T fragment(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The text of the dialog shown last (the app's message dialogs and AlertDialogs). */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        collect(d.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

}
