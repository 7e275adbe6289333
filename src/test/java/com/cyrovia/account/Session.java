package com.cyrovia.account;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.bean.loginResultBean;
import com.cyrovia.server.AppServer;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.TextResponseHandler;
import com.google.gson.Gson;

import java.util.TreeMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * Sets up a user for tests whose job starts after login: registers and logs in through the
 * server's own endpoints (called with the app's ServerApi) and writes the prefs the login screen
 * writes (LoginState, LoginPhone, Userkey, UserSecret, UserStatus).
 */
final class Session {
    private Session() {
    }

    /** Registers the phone with the password (SMS code read from the server's log). */
    static void register(AppServer server, String phone, String password) {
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
        map.put("password", password);
        answer[0] = null;
        ServerApi.register(map, text(answer));
        await(answer);
        assertTrue(answer[0], answer[0].contains("\"success\""));
    }

    /** Logs in and writes the prefs as PassWordLoginCallback does; status as the server holds it. */
    static void login(AppPrefs prefs, String phone, String password, int status) {
        String[] answer = new String[1];
        ServerApi.login(phone, password, text(answer));
        await(answer);
        loginResultBean bean = new Gson().fromJson(answer[0], loginResultBean.class);
        prefs.edit().LoginState().put(true).LoginPhone().put(phone)
                .Userkey().put(bean.getResult().getUserKey())
                .UserSecret().put(bean.getResult().getUserSecret()).apply();
        prefs.UserStatus().put(status);
    }

    static void registerAndLogin(AppServer server, AppPrefs prefs, String phone, String password) {
        register(server, phone, password);
        login(prefs, phone, password, 1);
    }

    /** Trade password, real name and one bound card through the server's endpoints: status 4. */
    static void openAccount(AppServer server, AppPrefs prefs, String tradePassword, String realName, String idNo) {
        String[] a = new String[1];
        ServerApi.setTradePassword(prefs, tradePassword, text(a));
        await(a);
        a[0] = null;
        ServerApi.setUserInfo(realName, "1", idNo, prefs, text(a));
        await(a);
        assertTrue(a[0], a[0].contains("\"success\""));
        prefs.UserStatus().put(3);
    }

    static void bindCard(AppServer server, AppPrefs prefs, String bankCode, String cardNo, String bankPhone) {
        String[] a = new String[1];
        ServerApi.bindBankCard(prefs, bankCode, cardNo, "1", "1", bankPhone, text(a));
        await(a);
        String requestId = new Gson().fromJson(a[0], com.cyrovia.bean.bindingbean.class).getResult().getRequestId();
        a[0] = null;
        ServerApi.bankAdvance(prefs, requestId, server.lastSmsCode(bankPhone), text(a));
        await(a);
        assertTrue(a[0], a[0].contains("\"success\""));
        prefs.UserStatus().put(4);
    }

    /** Calls one signed endpoint with the session's prefs (text answer); used to advance a user's status. */
    static String call(Runnable request, String[] answer) {
        request.run();
        await(answer);
        return answer[0];
    }

    static TextResponseHandler text(String[] answer) {
        return new TextResponseHandler() {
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
        };
    }

    static void await(String[] answer) {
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
