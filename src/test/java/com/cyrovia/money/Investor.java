package com.cyrovia.money;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.bean.getOrderNoBean;
import com.cyrovia.server.AppServer;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.TextResponseHandler;
import com.cyrovia.webapi.trade.bean.RechargeBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.TreeMap;
import java.util.function.Consumer;

/**
 * A user for the money jobs, built through the server's own endpoints with the app's ServerApi:
 * registered, logged in (the prefs the login screen writes), trade password set, real name given
 * and a card bound (status 4); money comes in by the recharge endpoints with the payment set paid.
 */
final class Investor {
    static final String LOGIN_PASSWORD = "abc12345";
    static final String TRADE_PASSWORD = "135790";

    private Investor() {
    }

    /** The phone the bound card's SMS codes go to. */
    static String bankMobile(String phone) {
        return "19" + phone.substring(2);
    }

    static void create(AppServer server, AppPrefs prefs, String phone, double balance) {
        ServerApi.sendRegisterMsgCode(phone, new JsonResponseHandler<applicationResultBean>() {
            @Override
            public void onData(applicationResultBean data) {
            }

            @Override
            public void onMessage(String msg) {
            }
        });
        idleUntilCode(server, phone);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userName", phone);
        map.put("msgCode", server.lastSmsCode(phone));
        map.put("password", LOGIN_PASSWORD);
        ok(call(h -> ServerApi.register(map, h)));
        JsonObject login = ok(call(h -> ServerApi.login(phone, LOGIN_PASSWORD, h)));
        prefs.edit().LoginState().put(true).LoginPhone().put(phone)
                .Userkey().put(login.getAsJsonObject("result").get("userKey").getAsString())
                .UserSecret().put(login.getAsJsonObject("result").get("userSecret").getAsString()).apply();
        prefs.UserStatus().put(1);
        ok(call(h -> ServerApi.setTradePassword(prefs, TRADE_PASSWORD, h)));
        ok(call(h -> ServerApi.setUserInfo("张三", "1", "110101199001011234", prefs, h)));
        JsonObject bind = ok(call(h -> ServerApi.bindBankCard(prefs, "icbc", "6222020200112233445", "1", "1", bankMobile(phone), h)));
        String requestId = bind.getAsJsonObject("result").get("requestId").getAsString();
        ok(call(h -> ServerApi.bankAdvance(prefs, requestId, server.lastSmsCode(bankMobile(phone)), h)));
        prefs.UserStatus().put(4);
        if (balance > 0) {
            recharge(server, prefs, phone, balance);
        }
    }

    /** A paid recharge through getOrderNo, deposit and advance. */
    static void recharge(AppServer server, AppPrefs prefs, String phone, double amount) {
        RechargeBean bean = new RechargeBean();
        bean.setOrderNo(orderNo(prefs));
        bean.setOrderAmount(amount);
        bean.setCardId(ok(call(h -> ServerApi.getBankCards(prefs, h))).getAsJsonArray("result")
                .get(0).getAsJsonObject().get("cardId").getAsString());
        bean.setTradePassword(TRADE_PASSWORD);
        ok(call(h -> ServerApi.deposit(prefs, bean, h)));
        server.setPaymentsPaidForTest(true);
        try {
            ok(call(h -> ServerApi.tradeAdvance(prefs, bean.getOrderNo(), server.lastSmsCode(bankMobile(phone)), h)));
        } finally {
            server.setPaymentsPaidForTest(false);
        }
    }

    /** A withdrawal through getOrderNo and withDraw (unpaid: the amount stays frozen). */
    static void withdraw(AppPrefs prefs, String amount) {
        String cardId = ok(call(h -> ServerApi.getBankCards(prefs, h))).getAsJsonArray("result")
                .get(0).getAsJsonObject().get("cardId").getAsString();
        ok(call(h -> ServerApi.withDraw(orderNo(prefs), amount, cardId, TRADE_PASSWORD, prefs, h)));
    }

    /** A fixed-term purchase by balance (bidByBalance), no coupon. */
    static void buy(AppPrefs prefs, int productId, String amount) {
        String[] answer = new String[1];
        ServerApi.bidByBalance(prefs, orderNo(prefs), String.valueOf(productId), amount, TRADE_PASSWORD, "", "",
                new JsonResponseHandler<com.cyrovia.bean.BaseBean>() {
                    @Override
                    public void onData(com.cyrovia.bean.BaseBean data) {
                        answer[0] = data.getCode() + " " + data.getMessage();
                    }

                    @Override
                    public void onMessage(String msg) {
                        answer[0] = "network: " + msg;
                    }
                });
        await(answer);
        assertTrue(answer[0], answer[0].startsWith("success"));
    }

    /** An index-fund purchase by balance (purchaseByBalance), confirmed at the trading day's close. */
    static void buyIndex(AppPrefs prefs, String productId, String amount) {
        String[] answer = new String[1];
        ServerApi.purchaseByBalance(prefs, orderNo(prefs), null, productId, amount, TRADE_PASSWORD, null, null,
                new JsonResponseHandler<com.cyrovia.bean.BaseBean>() {
                    @Override
                    public void onData(com.cyrovia.bean.BaseBean data) {
                        answer[0] = data.getCode() + " " + data.getMessage();
                    }

                    @Override
                    public void onMessage(String msg) {
                        answer[0] = "network: " + msg;
                    }
                });
        await(answer);
        assertTrue(answer[0], answer[0].startsWith("success"));
    }

    static String orderNo(AppPrefs prefs) {
        String[] no = new String[1];
        ServerApi.getOrderNo(prefs, new JsonResponseHandler<getOrderNoBean>() {
            @Override
            public void onData(getOrderNoBean data) {
                no[0] = data.getResult().getOrderNo();
            }

            @Override
            public void onMessage(String msg) {
                no[0] = "network: " + msg;
            }
        });
        await(no);
        return no[0];
    }

    static String call(Consumer<TextResponseHandler> request) {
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
                answer[0] = "network: " + msg;
            }
        });
        await(answer);
        return answer[0];
    }

    static JsonObject ok(String answer) {
        JsonObject json = new Gson().fromJson(answer, JsonObject.class);
        assertTrue(answer, "success".equals(json.get("code").getAsString()));
        return json;
    }

    private static void idleUntilCode(AppServer server, String phone) {
        for (int i = 0; i < 400 && server.lastSmsCode(phone) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void await(String[] answer) {
        for (int i = 0; i < 400 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertTrue("no answer from the server", answer[0] != null);
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
