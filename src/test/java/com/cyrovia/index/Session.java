package com.cyrovia.index;

import static org.junit.Assert.assertEquals;

import com.cyrovia.server.AppServer;
import com.cyrovia.util.AppPrefs;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A signed-in user made through the server's own endpoints: registered with the SMS code the server
 * sent, logged in, trade password set, real name given and a card bound (user status 4), money
 * recharged with the card; then the prefs the login screen writes.
 */
final class Session {
    static final String TRADE_PASSWORD = "135790";

    final AppServer server;
    final String mobile;
    String userKey;
    String userSecret;

    private Session(AppServer server, String mobile) {
        this.server = server;
        this.mobile = mobile;
    }

    /** A user with status 4 and the given balance, logged in on the app's prefs. */
    static Session open(AppServer server, AppPrefs prefs, String mobile, double balance) throws Exception {
        Session u = new Session(server, mobile);
        u.call("/sms/sendRegisterMsgCode", "mobile", mobile);
        u.call("/account/register", "userName", mobile, "password", "abc123", "msgCode", server.lastSmsCode(mobile));
        Map<?, ?> login = (Map<?, ?>) u.call("/account/login", "userName", mobile, "password", "abc123");
        u.userKey = (String) login.get("userKey");
        u.userSecret = (String) login.get("userSecret");
        u.call("/account/setTradePassword", "tradePassword", TRADE_PASSWORD);
        u.call("/account/setUserInfo", "realName", "张三", "certificateType", "0", "certificateNo", "11010119900307" + mobile.substring(7));
        String bankMobile = "139" + mobile.substring(3);
        Map<?, ?> bind = (Map<?, ?>) u.call("/bank/binding", "bankCode", "icbc", "cardNo", "6222020200112233" + mobile.substring(8), "bankMobile", bankMobile);
        u.call("/bank/advance", "requestId", (String) bind.get("requestId"), "msgCode", server.lastSmsCode(bankMobile));
        if (balance > 0) {
            u.recharge(balance);
        }
        Map<?, ?> info = (Map<?, ?>) u.call("/account/getUserInfo");
        assertEquals(4.0, info.get("userStatus"));
        prefs.edit().LoginState().put(true).LoginPhone().put(mobile).Userkey().put(u.userKey)
                .UserSecret().put(u.userSecret).apply();
        prefs.UserStatus().put(4);
        return u;
    }

    /** Recharges from the bound card, the bank's payment set paid for this call. */
    void recharge(double amount) throws Exception {
        Map<?, ?> card = (Map<?, ?>) ((List<?>) call("/bank/getCards")).get(0);
        String orderNo = orderNo();
        call("/trade/deposit", "orderNo", orderNo, "amount", String.valueOf(amount), "cardId", (String) card.get("cardId"),
                "tradePassword", TRADE_PASSWORD);
        server.setPaymentsPaidForTest(true);
        try {
            call("/trade/advance", "orderNo", orderNo, "msgCode", server.lastSmsCode((String) card.get("bankMobile")));
        } finally {
            server.setPaymentsPaidForTest(false);
        }
    }

    String orderNo() throws Exception {
        return (String) ((Map<?, ?>) call("/trade/getOrderNo")).get("orderNo");
    }

    /** Buys an index product through the server (for jobs that start with a holding). */
    void buy(String productId, int amount) throws Exception {
        call("/trade/purchaseByBalance", "orderNo", orderNo(), "productId", productId, "amount", String.valueOf(amount),
                "tradePassword", TRADE_PASSWORD);
    }

    /** Posts a signed request as the app's request builders sign it; returns "result" or fails. */
    Object call(String path, String... keyValues) throws Exception {
        TreeMap<String, String> p = new TreeMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            p.put(keyValues[i], keyValues[i + 1]);
        }
        p.put("auth_consumer_key", "YOUR_CONSUMER_KEY");
        if (userKey != null) {
            p.put("auth_user_key", userKey);
        }
        StringBuilder signed = new StringBuilder();
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            signed.append(signed.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            body.append(body.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        signed.append("YOUR_CONSUMER_SECRET");
        if (userSecret != null) {
            signed.append('&').append(userSecret);
        }
        body.append("&auth_sign=").append(md5(signed.toString()));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        try (InputStream s = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = s.read(buf)) > 0; ) {
                in.write(buf, 0, n);
            }
        }
        Map<?, ?> answer = new Gson().fromJson(new String(in.toByteArray(), StandardCharsets.UTF_8), Map.class);
        assertEquals(path + ": " + answer.get("message"), "success", answer.get("code"));
        return answer.get("result");
    }

    private static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte d : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            b.append(String.format("%02x", d & 0xff));
        }
        return b.toString();
    }
}
