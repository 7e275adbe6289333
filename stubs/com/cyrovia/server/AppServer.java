/*
 * Stand-in for the app's own server, which can't be had: a small working replacement on the JDK's
 * HTTP server. It serves the endpoints util/ServerApi names (any path prefix before them is taken as
 * the API base), checks the MD5 signature the app's request builders add, and works every request
 * on in-memory state: accounts registered by phone with SMS codes it makes and logs, sessions (user
 * key and secret), user status steps, passwords, bank cards and messages. Payment steps answer
 * unpaid unless a test's own call sets paid.
 */
package com.cyrovia.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public final class AppServer {

    /** The two consumer key/secret pairs the app's builders sign with (ApiRequestParams, TradeRequests). */
    private static final Map<String, String> CONSUMERS = new HashMap<>();
    static {
        CONSUMERS.put("<CONSUMER_KEY>", "<CONSUMER_SECRET>");
        CONSUMERS.put("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET");
    }
    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;

    interface Endpoint {
        Object handle(Map<String, String> p, Account user) throws Fail;
    }

    /** An endpoint that takes unsigned requests (an outside feed the app reads: the fund data). */
    interface Open extends Endpoint {
    }

    /** A result whose entries go beside code and message instead of under "result". */
    static final class TopLevel extends LinkedHashMap<String, Object> {
    }

    static final class Fail extends Exception {
        /** The answer's code: "fail", or "LOGOUT" for a session key the server refuses. */
        final String code;

        Fail(String message) {
            this("fail", message);
        }

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Account {
        String mobile;
        String password;
        String tradePassword;
        String realName;
        String certificateType;
        String certificateNo;
        String userId;
        String userKey;
        String userSecret;
        int status = 1;
        int mt4Id;
        /** RMB balance: usable and frozen. */
        double balance;
        double frozen;
        final List<Map<String, Object>> cards = new ArrayList<>();
    }

    private static final class Code {
        final String value;
        final long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final PrintStream log;
    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Map<String, String>> bindRequests = new HashMap<>();
    final List<Map<String, Object>> messages = new ArrayList<>();
    final List<Map<String, Object>> banks = new ArrayList<>();
    long clock = -1;

    private AppServer(int port, PrintStream log) throws IOException {
        this.log = log;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        bank("icbc", "中国工商银行");
        bank("abc", "中国农业银行");
        bank("boc", "中国银行");
        bank("ccb", "中国建设银行");
        bank("cmb", "招商银行");
        addMessage("欢迎使用", "感谢您注册，开户后即可投资。");
        registerAccountEndpoints();
        IndexEndpoints.register(this);
        ForexEndpoints.register(this);
        MoneyEndpoints.register(this);
        ForexMoneyEndpoints.register(this);
    }

    /** Whether a payment step is paid; payments answer unpaid unless a test's own call sets this. */
    private boolean paymentsPaid;

    /** For tests only: makes the payment steps answer paid. */
    public synchronized void setPaymentsPaidForTest(boolean paid) {
        paymentsPaid = paid;
    }

    synchronized boolean paymentsPaid() {
        return paymentsPaid;
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static AppServer start(int port, PrintStream log) throws IOException {
        AppServer server = new AppServer(port, log);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code the server sent to this phone (it also writes each one to its log). */
    public synchronized String lastSmsCode(String mobile) {
        for (Map.Entry<String, Code> e : codes.entrySet()) {
            if (e.getKey().endsWith(":" + mobile)) {
                return e.getValue().value;
            }
        }
        return null;
    }

    /** Adds a message to the message list, newest first. */
    public synchronized void addMessage(String title, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("content", content);
        m.put("createTime", now());
        messages.add(0, m);
    }

    long now() {
        return clock >= 0 ? clock : System.currentTimeMillis();
    }

    private void bank(String code, String name) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("bankCode", code);
        b.put("bankName", name);
        b.put("verifyMode", "1");
        b.put("capitalMode", "1");
        b.put("singleMax", "50000");
        b.put("dayTotalMax", "200000");
        b.put("singleMin", "100");
        banks.add(b);
    }

    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    private void registerAccountEndpoints() {
        on("/account/isExistsUserName", (p, u) -> String.valueOf(accounts.containsKey(need(p, "userName"))));
        on("/sms/sendRegisterMsgCode", (p, u) -> {
            String mobile = mobile(p, "mobile");
            if (accounts.containsKey(mobile)) {
                throw new Fail("该手机号已注册");
            }
            sendCode("register", mobile);
            return "true";
        });
        on("/account/register", (p, u) -> {
            String mobile = mobile(p, "userName");
            if (accounts.containsKey(mobile)) {
                throw new Fail("该手机号已注册");
            }
            checkCode("register", mobile, need(p, "msgCode"));
            Account a = new Account();
            a.mobile = mobile;
            a.password = password(p, "password");
            a.userId = String.valueOf(accounts.size() + 1);
            accounts.put(mobile, a);
            return "true";
        });
        on("/account/login", (p, u) -> {
            Account a = accounts.get(need(p, "userName"));
            if (a == null || !a.password.equals(need(p, "password"))) {
                throw new Fail("用户名或密码错误");
            }
            sessions.remove(a.userKey);
            a.userKey = UUID.randomUUID().toString().replace("-", "");
            a.userSecret = UUID.randomUUID().toString().replace("-", "");
            sessions.put(a.userKey, a);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("userKey", a.userKey);
            r.put("userSecret", a.userSecret);
            return r;
        });
        on("/sms/sendLoginPasswordMsgCode", (p, u) -> {
            String mobile = mobile(p, "mobile");
            if (!accounts.containsKey(mobile)) {
                throw new Fail("该手机号未注册");
            }
            sendCode("loginPassword", mobile);
            return "true";
        });
        on("/account/forgetLoginPassword", (p, u) -> {
            Account a = accounts.get(need(p, "userName"));
            if (a == null) {
                throw new Fail("该手机号未注册");
            }
            checkCode("loginPassword", a.mobile, need(p, "msgCode"));
            a.password = password(p, "loginPassword");
            return "true";
        });
        on("/account/getUserInfo", (p, u) -> {
            if (u == null && p.containsKey("auth_user_key")) {
                throw new Fail("LOGOUT", "登录已失效，请重新登录");
            }
            return userInfo(session(u));
        });
        on("/account/logout", (p, u) -> {
            sessions.remove(session(u).userKey);
            return "true";
        });
        on("/account/setTradePassword", (p, u) -> {
            Account a = session(u);
            a.tradePassword = password(p, "tradePassword");
            a.status = Math.max(a.status, 2);
            return "true";
        });
        on("/account/setUserInfo", (p, u) -> {
            Account a = session(u);
            if (a.status < 2) {
                throw new Fail("请先设置交易密码");
            }
            String no = need(p, "certificateNo");
            if (no.length() != 15 && no.length() != 18) {
                throw new Fail("证件号码格式不正确");
            }
            a.realName = need(p, "realName");
            a.certificateType = p.get("certificateType");
            a.certificateNo = no;
            a.status = Math.max(a.status, 3);
            return "true";
        });
        on("/account/modifyLoginPassword", (p, u) -> {
            Account a = session(u);
            if (!a.password.equals(need(p, "oldLoginPassword"))) {
                throw new Fail("原登录密码错误");
            }
            a.password = password(p, "loginPassword");
            return "true";
        });
        on("/account/modifyTradePassword", (p, u) -> {
            Account a = session(u);
            tradePassword(a, need(p, "oldTradePassword"));
            a.tradePassword = password(p, "tradePassword");
            return "true";
        });
        on("/sms/sendTradePasswordMsgCode", (p, u) -> {
            Account a = session(u);
            identity(a, p);
            sendCode("tradePassword", a.mobile);
            return "true";
        });
        on("/account/forgetTradePassword", (p, u) -> {
            Account a = session(u);
            identity(a, p);
            checkCode("tradePassword", a.mobile, need(p, "msgCode"));
            a.tradePassword = password(p, "tradePassword");
            return "true";
        });
        on("/sms/sendChangeMobileMsgCode", (p, u) -> {
            session(u);
            String mobile = mobile(p, "mobile");
            if (accounts.containsKey(mobile)) {
                throw new Fail("该手机号已注册");
            }
            sendCode("changeMobile", mobile);
            return "true";
        });
        on("/account/changeMobile", (p, u) -> {
            Account a = session(u);
            identity(a, p);
            String mobile = mobile(p, "mobile");
            checkCode("changeMobile", mobile, need(p, "msgCode"));
            if (!a.password.equals(need(p, "loginPassword"))) {
                throw new Fail("登录密码错误");
            }
            accounts.remove(a.mobile);
            a.mobile = mobile;
            accounts.put(mobile, a);
            return "true";
        });
        on("/bank/getSupportBankList", (p, u) -> banks);
        on("/bank/binding", (p, u) -> {
            Account a = session(u);
            if (a.status < 3) {
                throw new Fail("请先完成实名认证");
            }
            String bankCode = need(p, "bankCode");
            if (bank(bankCode) == null) {
                throw new Fail("不支持该银行");
            }
            String cardNo = need(p, "cardNo");
            if (!cardNo.matches("\\d{12,19}")) {
                throw new Fail("银行卡号格式不正确");
            }
            String bankMobile = mobile(p, "bankMobile");
            String requestId = UUID.randomUUID().toString().replace("-", "");
            Map<String, String> request = new HashMap<>(p);
            request.put("user", a.userKey);
            bindRequests.put(requestId, request);
            sendCode("bank", bankMobile);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("requestId", requestId);
            return r;
        });
        on("/bank/advance", (p, u) -> {
            Account a = session(u);
            Map<String, String> request = bindRequests.get(need(p, "requestId"));
            if (request == null || !a.userKey.equals(request.get("user"))) {
                throw new Fail("绑卡请求不存在");
            }
            checkCode("bank", request.get("bankMobile"), need(p, "msgCode"));
            bindRequests.remove(p.get("requestId"));
            Map<String, Object> b = bank(request.get("bankCode"));
            Map<String, Object> card = new LinkedHashMap<>(b);
            card.put("cardId", String.valueOf(a.userId) + "-" + (a.cards.size() + 1));
            card.put("cardNo", request.get("cardNo"));
            card.put("cardStatus", "1");
            card.put("bankMobile", request.get("bankMobile"));
            a.cards.add(card);
            a.status = Math.max(a.status, 4);
            return "true";
        });
        on("/bank/getCards", (p, u) -> {
            // The settings screen takes "success" as "has a card" (CardsResponseCallback).
            if (session(u).cards.isEmpty()) {
                throw new Fail("暂无银行卡信息");
            }
            return session(u).cards;
        });
        on("/bank/unBinding", (p, u) -> {
            Account a = session(u);
            tradePassword(a, need(p, "tradePassword"));
            String cardId = need(p, "cardId");
            if (!a.cards.removeIf(c -> cardId.equals(c.get("cardId")))) {
                throw new Fail("银行卡不存在");
            }
            if (a.cards.isEmpty()) {
                a.status = Math.min(a.status, 3);
            }
            return "true";
        });
        on("/appMsg/getAllAppMessages", (p, u) -> {
            int page = Math.max(1, number(p, "pageIndex"));
            int size = Math.max(1, number(p, "pageSize"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("totalCount", messages.size());
            int from = Math.min(messages.size(), (page - 1) * size);
            r.put("list", new ArrayList<>(messages.subList(from, Math.min(messages.size(), from + size))));
            return r;
        });
    }

    Map<String, Object> userInfo(Account a) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userStatus", a.status);
        r.put("userName", a.mobile);
        r.put("mobile", a.mobile);
        r.put("userId", a.userId);
        r.put("mt4Id", a.mt4Id);
        r.put("realName", a.realName);
        r.put("certificateNo", a.certificateNo);
        return r;
    }

    Map<String, Object> bank(String code) {
        for (Map<String, Object> b : banks) {
            if (b.get("bankCode").equals(code)) {
                return b;
            }
        }
        return null;
    }

    static Account session(Account user) throws Fail {
        if (user == null) {
            throw new Fail("登录已失效，请重新登录");
        }
        return user;
    }

    static void tradePassword(Account a, String given) throws Fail {
        if (a.tradePassword == null) {
            throw new Fail("请先设置交易密码");
        }
        if (!a.tradePassword.equals(given)) {
            throw new Fail("交易密码错误");
        }
    }

    private static void identity(Account a, Map<String, String> p) throws Fail {
        if (a.realName == null || !a.realName.equals(p.get("realName")) || !a.certificateNo.equals(p.get("certificateNo"))) {
            throw new Fail("身份信息不匹配");
        }
    }

    static String need(Map<String, String> p, String key) throws Fail {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail("缺少参数 " + key);
        }
        return v.trim();
    }

    static int number(Map<String, String> p, String key) throws Fail {
        try {
            return Integer.parseInt(need(p, key));
        } catch (NumberFormatException e) {
            throw new Fail("参数 " + key + " 不是数字");
        }
    }

    private static String mobile(Map<String, String> p, String key) throws Fail {
        String m = need(p, key);
        if (!m.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        return m;
    }

    private static String password(Map<String, String> p, String key) throws Fail {
        String v = need(p, key);
        if (v.length() < 6) {
            throw new Fail("密码至少6位");
        }
        return v;
    }

    void sendCode(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + mobile, new Code(code, now() + CODE_LIFETIME_MS));
        log.println("SMS to " + mobile + " (" + purpose + "): " + code);
    }

    void checkCode(String purpose, String mobile, String given) throws Fail {
        Code c = codes.get(purpose + ":" + mobile);
        if (c == null || !c.value.equals(given)) {
            throw new Fail("验证码错误");
        }
        if (now() > c.expires) {
            throw new Fail("验证码已过期");
        }
        codes.remove(purpose + ":" + mobile);
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Map<String, String> params = new TreeMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            parse(read(ex.getRequestBody()), params);
            String path = ex.getRequestURI().getPath();
            Endpoint endpoint = null;
            for (Map.Entry<String, Endpoint> e : endpoints.entrySet()) {
                if (path.endsWith(e.getKey())) {
                    endpoint = e.getValue();
                }
            }
            if (endpoint == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            Object result;
            synchronized (this) {
                Account user = endpoint instanceof Open ? null : verify(params);
                result = endpoint.handle(params, user);
            }
            answer.put("code", "success");
            answer.put("message", "");
            if (result instanceof TopLevel) {
                answer.putAll((TopLevel) result);
            } else {
                answer.put("result", result);
            }
            answer.put("systemTime", now());
        } catch (Fail f) {
            answer.put("code", f.code);
            answer.put("message", f.getMessage());
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Checks the request's signature; returns the signed-in account, or null when none is named. */
    private Account verify(Map<String, String> p) throws Fail {
        String secret = CONSUMERS.get(p.get("auth_consumer_key"));
        String sign = p.get("auth_sign");
        if (secret == null || sign == null) {
            throw new Fail("签名错误");
        }
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getKey().equals("auth_sign") || e.getKey().equals("auth_sign_type") || e.getKey().equals("auth_sign_version")) {
                continue;
            }
            if (signed.length() > 0) {
                signed.append("&");
            }
            signed.append(e.getKey()).append("=").append(e.getValue());
        }
        signed.append(secret);
        Account user = sessions.get(p.get("auth_user_key"));
        if (user != null) {
            signed.append("&").append(user.userSecret);
        }
        if (!md5(signed.toString()).equals(sign)) {
            // A request signed with a secret the server does not hold (an old session) has no user.
            if (p.containsKey("auth_user_key") && user == null) {
                return null;
            }
            throw new Fail("签名错误");
        }
        return user;
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte d : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", d & 0xff));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Runs the server and the quote server on 127.0.0.1: args are the API port and the quote port. */
    public static void main(String[] args) throws IOException {
        int apiPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int quotePort = args.length > 1 ? Integer.parseInt(args[1]) : 8888;
        AppServer server = start(apiPort, System.out);
        QuoteServer quotes = QuoteServer.start(quotePort, System.out);
        System.out.println("API server on http://127.0.0.1:" + server.port() + "/api, quote server on 127.0.0.1:" + quotes.port());
    }
}
