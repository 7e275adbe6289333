package com.cyrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyrovia.server.AppServer;
import com.cyrovia.server.ForexEndpoints;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.TextResponseHandler;
import com.cyrovia.webapi.trade.bean.RechargeBean;
import com.google.gson.Gson;

import org.apache.http.Header;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

/**
 * The user a test starts from, made through the app's ServerApi against the server replacement:
 * registered with the SMS code the server sent, logged in with the prefs the login screen writes
 * (LoginState, LoginPhone, Userkey, UserSecret, UserStatus), and moved up the status ladder: 2 trade
 * password, 3 real name, 4 a bound ICBC card whose SMS codes go to the login phone. Then money
 * (a paid recharge), orders and a forex account.
 */
public final class Users {
    public static final String PASSWORD = "abc123";
    public static final String TRADE_PASSWORD = "135790";
    public static final String REAL_NAME = "张三";
    public static final String ID_NO = "110101199001011234";

    private Users() {
    }

    /** Registers the phone with PASSWORD. */
    public static void register(AppServer server, String phone) {
        // The answer is not checked here. The code the server sent is read back from the server
        // below.
        call(h -> ServerApi.sendRegisterMsgCode(phone, json(h)));
        // A TreeMap keeps the form fields in key order.
        TreeMap<String, String> form = new TreeMap<>();
        form.put("userName", phone);
        form.put("msgCode", server.lastSmsCode(phone));
        form.put("password", PASSWORD);
        ok(call(h -> ServerApi.register(form, h)));
    }

    /** Logs in and writes the prefs as the login screen does (status 1). */
    public static void login(AppPrefs prefs, String phone, String password) {
        Map<?, ?> keys = (Map<?, ?>) ok(call(h -> ServerApi.login(phone, password, h)));
        prefs.edit().LoginState().put(true).LoginPhone().put(phone)
                .Userkey().put((String) keys.get("userKey"))
                .UserSecret().put((String) keys.get("userSecret")).apply();
        // Status 1 is a logged-in user who has done no step of the ladder yet.
        prefs.UserStatus().put(1);
    }

    /** A registered, logged-in user at the given status. */
    public static void user(AppServer server, AppPrefs prefs, String phone, int status) {
        register(server, phone);
        login(prefs, phone, PASSWORD);
        // Steps run in order from 2. A status of 1 or less runs none, and any step above 3 binds a
        // card.
        for (int step = 2; step <= status; step++) {
            step(server, prefs, step);
        }
        // This is written after the steps, since bindCard writes 4 whatever status was asked for.
        prefs.UserStatus().put(status);
    }

    /** A status-4 user with the RMB recharged onto the usable balance. */
    public static void investor(AppServer server, AppPrefs prefs, String phone, double rmb) {
        user(server, prefs, phone, 4);
        // An amount of zero or less recharges nothing.
        if (rmb > 0) {
            recharge(server, prefs, rmb);
        }
    }

    /** One step up the status ladder on the server: 2 trade password, 3 real name, 4 a bound ICBC card. */
    public static void step(AppServer server, AppPrefs prefs, int step) {
        if (step == 2) {
            ok(call(h -> ServerApi.setTradePassword(prefs, TRADE_PASSWORD, h)));
        } else if (step == 3) {
            ok(call(h -> ServerApi.setUserInfo(REAL_NAME, "1", ID_NO, prefs, h)));
        } else {
            bindCard(server, prefs, "icbc", "6222020200112233445");
        }
    }

    /** Binds a card (from status 3), its SMS code sent to the login phone; status 4 as the bind screen writes it. */
    public static void bindCard(AppServer server, AppPrefs prefs, String bankCode, String cardNo) {
        String phone = prefs.LoginPhone().get();
        Map<?, ?> bind = (Map<?, ?>) ok(call(h -> ServerApi.bindBankCard(prefs, bankCode, cardNo, "1", "1", phone, h)));
        // The requestId from the bind answer ties the SMS code to this bind.
        ok(call(h -> ServerApi.bankAdvance(prefs, (String) bind.get("requestId"), server.lastSmsCode(phone), h)));
        prefs.UserStatus().put(4);
    }

    /** A recharge from the first card through deposit and advance, the bank's payment set paid for it. */
    public static void recharge(AppServer server, AppPrefs prefs, double amount) {
        RechargeBean bean = new RechargeBean();
        // A fresh order number is asked of the server for every recharge.
        bean.setOrderNo(orderNo(prefs));
        bean.setOrderAmount(amount);
        bean.setCardId(cardId(prefs));
        bean.setTradePassword(TRADE_PASSWORD);
        ok(call(h -> ServerApi.deposit(prefs, bean, h)));
        // This holds only for this advance. The finally turns it off again even when the assert
        // fails, so later calls see unpaid payments.
        server.setPaymentsPaidForTest(true);
        try {
            ok(call(h -> ServerApi.tradeAdvance(prefs, bean.getOrderNo(), server.lastSmsCode(prefs.LoginPhone().get()), h)));
        } finally {
            server.setPaymentsPaidForTest(false);
        }
    }

    /** A withdrawal to the first card (unpaid: the amount stays frozen). */
    public static void withdraw(AppPrefs prefs, String amount) {
        String cardId = cardId(prefs);
        ok(call(h -> ServerApi.withDraw(orderNo(prefs), amount, cardId, TRADE_PASSWORD, prefs, h)));
    }

    /** A fixed-term purchase by balance (bidByBalance), no coupon. */
    public static void buy(AppPrefs prefs, String productId, String amount) {
        String orderNo = orderNo(prefs);
        ok(call(h -> ServerApi.bidByBalance(prefs, orderNo, productId, amount, TRADE_PASSWORD, null, null, json(h))));
    }

    /** An index-fund purchase by balance (purchaseByBalance), confirmed at the trading day's close. */
    public static void buyIndex(AppPrefs prefs, String productId, String amount) {
        String orderNo = orderNo(prefs);
        ok(call(h -> ServerApi.purchaseByBalance(prefs, orderNo, null, productId, amount, TRADE_PASSWORD, null, null, json(h))));
    }

    /** A forex account (forexSignup) holding the given USD; mt4Id written as the open-account screen does. */
    public static void forexAccount(AppServer server, AppPrefs prefs, double usd) {
        // The signup result is a Gson double, and intValue() turns it into the mt4Id.
        prefs.mt4Id().put(((Number) ok(call(h -> ServerApi.forexSignup(prefs, json(h))))).intValue());
        if (usd > 0) {
            ForexEndpoints.fundForTest(server, prefs.LoginPhone().get(), usd);
        }
    }

    public static String orderNo(AppPrefs prefs) {
        return (String) ((Map<?, ?>) ok(call(h -> ServerApi.getOrderNo(prefs, json(h))))).get("orderNo");
    }

    private static String cardId(AppPrefs prefs) {
        // The first bound card in the list. This fails for a user with no card.
        return (String) ((Map<?, ?>) ((List<?>) ok(call(h -> ServerApi.getBankCards(prefs, h)))).get(0)).get("cardId");
    }

    /** Asserts the answer is a success; returns its result as Gson reads it (maps, lists, doubles). */
    public static Object ok(String answer) {
        // Gson reads every JSON number as a double, so callers cast results to Number.
        Map<?, ?> json = new Gson().fromJson(answer, Map.class);
        // The whole answer is the assert message, so a failure shows what came back.
        assertEquals(answer, "success", json.get("code"));
        return json.get("result");
    }

    /** Sends one request with a text handler and waits for the answer's body ("network: ..." on a failure). */
    public static String call(Consumer<TextResponseHandler> request) {
        // A one-element array lets the handler write the answer from its callback and the wait
        // below read it.
        String[] answer = new String[1];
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
                // A failure fills in the answer too, so the wait ends and the caller sees the
                // failure text.
                answer[0] = "network: " + msg;
            }
        });
        // Answers are delivered through the main looper, so the looper is run rather than just
        // slept on.
        AppTestSupport.idleUntil(() -> answer[0] != null);
        assertTrue("no answer from the server", answer[0] != null);
        return answer[0];
    }

    /** For the calls that take a JSON handler: the answer's body goes to the text handler as it came. */
    @SuppressWarnings("rawtypes")
    public static JsonResponseHandler json(TextResponseHandler text) {
        return new JsonResponseHandler<Object>() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] body) {
                // The raw body is passed on to the text handler. The parsed onData is ignored.
                text.onSuccess(status, headers, body);
            }

            @Override
            public void onData(Object data) {
            }

            @Override
            public void onMessage(String msg) {
                text.onMessage(msg);
            }
        };
    }
}
