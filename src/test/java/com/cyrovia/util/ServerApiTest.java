/*
 * Runs ServerApi's registration, login and user-info calls in order against the test server. Each
 * helper starts one call, stores what its handler receives in a Json holder and idles until that
 * holder has data or a message. The login result's user key and secret are put into prefs before
 * the user-info call, which is given prefs to read them from.
 */
package com.cyrovia.util;

import static org.junit.Assert.assertEquals;

import com.cyrovia.AppTestSupport;
import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.bean.loginResultBean;
import com.cyrovia.bean.userInfoBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

/** The app's network layer (ServerApi, its signed params, ApiConfig, the handlers) against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest extends AppTestSupport {

    /**
     * Holds one call's outcome: onData or onContent fills data, onMessage fills message, and the
     * helpers stop waiting once either is set.
     */
    static final class Json<T> {
        T data;
        String message;
    }

    /**
     * One holder per call, so each helper's wait condition sees only its own call's result.
     */
    private final Json<applicationResultBean> sent = new Json<>();
    private final Json<applicationResultBean> registered = new Json<>();
    private final Json<loginResultBean> loggedIn = new Json<>();
    private final Json<userInfoBean> info = new Json<>();

    private void sendCode(String phone) {
        ServerApi.sendRegisterMsgCode(phone, new JsonResponseHandler<applicationResultBean>() {
            @Override public void onData(applicationResultBean data) { sent.data = data; }
            @Override public void onMessage(String msg) { sent.message = msg; }
        });
        idleUntil(() -> sent.data != null || sent.message != null);
    }

    /**
     * The parameters go into a TreeMap, which iterates its keys in sorted order.
     */
    private void register(String phone, String code, String password) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userName", phone);
        map.put("msgCode", code);
        map.put("password", password);
        ServerApi.register(map, new TextResponseHandler() {
            // TextResponseHandler hands over the raw response body, which Gson parses into the
            // result bean here.
            @Override public void onContent(String content) { registered.data = new Gson().fromJson(content, applicationResultBean.class); }
            @Override public void onPercent(int percent) { }
            @Override public void onMessage(String msg) { registered.message = msg; }
        });
        idleUntil(() -> registered.data != null || registered.message != null);
    }

    private void login(String phone, String password) {
        ServerApi.login(phone, password, new TextResponseHandler() {
            @Override public void onContent(String content) { loggedIn.data = new Gson().fromJson(content, loginResultBean.class); }
            @Override public void onPercent(int percent) { }
            @Override public void onMessage(String msg) { loggedIn.message = msg; }
        });
        idleUntil(() -> loggedIn.data != null || loggedIn.message != null);
    }

    private void userInfo() {
        ServerApi.getUserInfo(prefs, new JsonResponseHandler<userInfoBean>() {
            @Override public void onData(userInfoBean data) { info.data = data; }
            @Override public void onMessage(String msg) { info.message = msg; }
        });
        idleUntil(() -> info.data != null || info.message != null);
    }

    @Test
    public void registersLogsInAndReadsUserInfo() {
        sendCode("13800000001");
        assertEquals("true", sent.data.getResult());
        // The code is the one the server recorded for this phone when sendCode ran, so
        // registration uses the code that was just sent.
        register("13800000001", server.lastSmsCode("13800000001"), "secret1");
        assertEquals("success", registered.data.getCode());

        login("13800000001", "secret1");
        assertEquals("success", loggedIn.data.getCode());
        // Both values must be stored before userInfo(), since getUserInfo is given prefs and not
        // the login result.
        prefs.Userkey().put(loggedIn.data.getResult().getUserKey());
        prefs.UserSecret().put(loggedIn.data.getResult().getUserSecret());

        userInfo();
        assertEquals("success", info.data.getCode());
        // The newly registered user is expected to have status 1 and the registered phone number.
        assertEquals(1, info.data.getResult().getUserStatus());
        assertEquals("13800000001", info.data.getResult().getMobile());
    }
}
