/*
 * Tests the bridge between the app and its web pages from the page's side, on the home tab's web
 * view and on the separate web page screen. page() sends the same JSON message that the bridge
 * script's callHandler would post, by calling the send method of the object registered as
 * AndroidBridge. answer() reads the app's reply out of the last script the web view evaluated.
 * Tests that follow login or register flows keep the callback id from the first call and wait for
 * its answer after the later screens finish. The web field has to point at the web view of the
 * screen being tested before page() or answer() is used.
 */
package com.cyrovia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.Users;
import com.cyrovia.activity.account.AccountLogicActivity_;
import com.cyrovia.activity.account.NameidentificationAty_;
import com.cyrovia.activity.account.RegistActivity_;
import com.cyrovia.activity.account.SetBankID_;
import com.cyrovia.activity.account.SettradePass_;
import com.cyrovia.activity.product.ProductDetailActivity_;
import com.cyrovia.activity.trade.BuyActivity_;
import com.cyrovia.activity.trade.ExtractMoneyActivity_;
import com.cyrovia.activity.trade.RechargeActivity_;
import com.cyrovia.bean.selectedCouponBean;
import com.cyrovia.forexproduct.account.OpenForexAccount_;
import com.cyrovia.forexproduct.product.CopyForexDetailActivity_;
import com.cyrovia.index.product.ProductionIndexActivity_;
import com.cyrovia.index.trade.InputBuyAmountActivity_;
import com.cyrovia.index.trade.InputShuhuiActivty_;
import com.cyrovia.util.TradeUrls;
import com.cyrovia.webview.H5BridgeManager;
import com.cyrovia.webview.WebViewUtilActivity_;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;

/** Jobs 8 and 9: the home tab's web page and its bridge, and the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest extends CoreSupport {

    /**
     * One shared instance builds the outgoing messages and parses the answers.
     */
    private static final Gson GSON = new Gson();
    /**
     * The field is set by home(), or directly in the web page screen test; page() and answer()
     * both read it.
     */
    private WebView web;
    /**
     * The counter makes every callback id in a test unique, cb_1, cb_2 and so on, so answer() can
     * tell one call's reply from another's; the bridge treats the id as an opaque string.
     */
    private int calls;

    /**
     * The JavaScript interface and the clients are set on the inner WebView, not on the
     * pull-to-refresh wrapper, so that inner view is what gets stored.
     */
    private MainActivity_ home() {
        MainActivity_ main = launch(MainActivity_.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class));
        web = ((PullToRefreshWebView) main.findViewById(R.id.pull_refresh_webview)).getRefreshableView();
        return main;
    }

    /** The page calls a handler, as its script's callHandler(name, data, callback) does. */
    private String page(String handler, String data) throws Exception {
        // The message has the same fields that post() in the bridge script sends: handlerName,
        // data and callbackId.
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handler);
        // With no data the field is left out, so dispatch's asString gives the handler null. Given
        // data, it is parsed and embedded as a JSON value, and the handler then receives an object
        // as its JSON text.
        if (data != null) {
            message.add("data", GSON.fromJson(data, JsonElement.class));
        }
        // A callbackId is always set, so dispatch always builds a ResponseCallback, even for
        // handlers that answer nothing.
        String id = "cb_" + (++calls);
        message.addProperty("callbackId", id);
        // The interface object belongs to the bridge's private inner class. Reflection finds its
        // public send method, and setAccessible is needed because the declaring class is not
        // public.
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidBridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, message.toString());
        // Idling lets anything the dispatch or the handler posted to the main looper run before
        // the id is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    /** What the app last answered to the page's callback (null when it answered nothing). */
    private JsonObject answer(String id) {
        // Runs any pending evaluate() runnables, so an answer the handler has already given shows
        // up as the last script.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the latest script is kept, so an answer is lost once another script is evaluated.
        // That is why callers read the answer straight after the call.
        String js = shadowOf(web).getLastEvaluatedJavascript();
        String prefix = "WebViewJavascriptBridge._handleMessageFromJava(";
        // Null covers two cases: no script was evaluated at all, or the last script was the bridge
        // script, which starts with (function(){ instead.
        if (js == null || !js.startsWith(prefix)) {
            return null;
        }
        // sendResponse wraps the response as prefix + JSON + ");", so removing the prefix and the
        // last two characters leaves the object with responseId and responseData.
        JsonObject m = GSON.fromJson(js.substring(prefix.length(), js.length() - 2), JsonObject.class);
        // A reply to a different callback counts as no answer. Every handler tested here replies
        // with a JSON object, which getAsJsonObject requires.
        return id.equals(m.get("responseId").getAsString()) ? m.getAsJsonObject("responseData") : null;
    }

    private static Intent started(Activity a, Class<?> type) {
        // Takes the next started intent off the queue, so each call checks the next screen in the
        // order the handlers started them.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void homePageLoadsTheTradePageAndTheLoginItAsksForIsAnswered() throws Exception {
        MainActivity_ main = home();
        // The trade page is served by the local test server, so its host is 127.0.0.1.
        assertEquals(TradeUrls.tradeUrl, shadowOf(web).getLastLoadedUrl());
        assertTrue(TradeUrls.tradeUrl.startsWith("http://127.0.0.1:" + server.port()));
        // the page finishes loading: the bridge script goes in, the progress bar goes away
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(web).getWebViewClient().onPageFinished(web, TradeUrls.tradeUrl);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge={"));
        assertEquals(View.GONE, main.findViewById(R.id.myProgressBar).getVisibility());

        signIn("13900000801");
        String key = prefs.Userkey().get();
        // Signed in, but with the login state turned off, so checkUserLogin answers code -1.
        prefs.LoginState().put(false);
        assertEquals(-1, answer(page("checkUserLogin", null)).get("code").getAsInt());
        // The id is kept because registerAndLogin only answers once the login screens below have
        // finished.
        String id = page("registerAndLogin", null);
        Activity account = follow(main);
        assertEquals(AccountLogicActivity_.class, account.getClass());
        ((EditText) account.findViewById(R.id.et_num)).setText("13900000801");
        account.findViewById(R.id.btn_next).performClick();
        // the main screen's permission request is still queued: wait for the next screen itself
        idleUntil(() -> shadowOf(account).peekNextStartedActivity() != null && shadowOf(account).peekNextStartedActivity().getComponent() != null);
        Activity password = follow(account);
        ((EditText) password.findViewById(R.id.et_num)).setText(Users.PASSWORD);
        password.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> answer(id) != null);
        JsonObject login = answer(id);
        assertEquals(0, login.get("code").getAsInt());
        // A user key different from the one signIn stored shows this is a fresh login, not the
        // earlier session.
        assertNotEquals(key, login.getAsJsonObject("userInfo").get("userKey").getAsString());
        assertEquals(prefs.Userkey().get(), login.getAsJsonObject("userInfo").get("userKey").getAsString());
        assertEquals(0, answer(page("checkUserLogin", null)).get("code").getAsInt());
    }

    @Test
    public void aPageThatALinkLeadsToOnAnotherHostGetsNoBridge() throws Exception {
        home();
        String other = "http://pages.other.example/offer.html";
        // the user follows a link on the trade page; the web view loads it itself
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, other));
        web.loadUrl(other);
        shadowOf(web).getWebViewClient().onPageFinished(web, other);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
        // dispatch checks the web view's current URL before every message, so a page on the other
        // host gets no answer even when it calls the interface directly.
        assertNull(answer(page("getAppInfo", null)));
        // back on the app's own page, the bridge is there again
        web.loadUrl(TradeUrls.tradeUrl);
        shadowOf(web).getWebViewClient().onPageFinished(web, TradeUrls.tradeUrl);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge={"));
        assertEquals("示例应用", answer(page("getAppInfo", null)).get("appName").getAsString());
    }

    @Test
    public void aNewPhoneRegisteredFromTheHomePageGetsTheRegisterAnswer() throws Exception {
        MainActivity_ main = home();
        String id = page("registerAndLogin", null);
        Activity account = follow(main);
        ((EditText) account.findViewById(R.id.et_num)).setText("13900000804");
        account.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> shadowOf(account).peekNextStartedActivity() != null && shadowOf(account).peekNextStartedActivity().getComponent() != null);
        Activity register = follow(account);
        assertEquals(RegistActivity_.class, register.getClass());
        idleUntil(() -> server.lastSmsCode("13900000804") != null);
        ((EditText) register.findViewById(R.id.et_verify_phone)).setText(server.lastSmsCode("13900000804"));
        ((EditText) register.findViewById(R.id.et_passwd)).setText("pass1234");
        ((CheckBox) register.findViewById(R.id.chx_agreed)).setChecked(true);
        register.findViewById(R.id.btn_commit).performClick();
        idleUntil(() -> answer(id) != null);
        JsonObject registered = answer(id);
        // Register answers code 1, where the login flow above answers 0, so the page can tell the
        // two apart.
        assertEquals(1, registered.get("code").getAsInt());
        assertEquals(prefs.Userkey().get(), registered.getAsJsonObject("userInfo").get("userKey").getAsString());
        assertTrue(register.isFinishing());
        assertNull(follow(register));
    }

    @Test
    public void eachHandlerDoesWhatItSays() throws Exception {
        MainActivity_ main = home();
        // Screens started while the main screen launched are cleared, so started() only sees the
        // ones the handlers start.
        shadowOf(main.getApplication()).clearNextStartedActivities();
        JsonObject app = answer(page("getAppInfo", null));
        assertEquals("示例应用", app.get("appName").getAsString());
        assertEquals("android", app.get("systemName").getAsString());
        signIn("13900000802");
        JsonObject user = answer(page("getUserInfo", null));
        assertEquals(prefs.Userkey().get(), user.get("userKey").getAsString());
        assertEquals(prefs.UserSecret().get(), user.get("userSecret").getAsString());

        page("viewProductDetail", "{\"type\":\"1\",\"buyUpId\":\"11\",\"buyDownId\":\"12\",\"productName\":\"沪深300\",\"fundCode\":\"000300\"}");
        Intent index = started(main, ProductionIndexActivity_.class);
        assertEquals("12", index.getStringExtra("buyDownId"));
        assertEquals("000300", index.getStringExtra("fundCode"));
        page("viewProductDetail", "{\"type\":\"2\",\"productId\":\"7\"}");
        // The page sends productId as the string "7"; the detail screen receives it as the int 7.
        assertEquals(7, started(main, ProductDetailActivity_.class).getIntExtra("productId", 0));
        page("viewProductDetail", "{\"type\":\"3\",\"masterCode\":\"M01\"}");
        assertEquals("M01", started(main, CopyForexDetailActivity_.class).getStringExtra("GetMasterCode"));
        // An unknown type starts no screen.
        page("viewProductDetail", "{\"type\":\"9\"}");
        assertNull(shadowOf(main).getNextStartedActivity());

        page("deposit", null);
        started(main, RechargeActivity_.class);
        page("withdraw", null);
        started(main, ExtractMoneyActivity_.class);
        page("purchase", "{\"productId\":\"21\",\"saleId\":\"5\"}");
        assertEquals("5", started(main, InputBuyAmountActivity_.class).getStringExtra("productSaleId"));
        page("redeem", "{\"productId\":\"21\"}");
        assertEquals("21", started(main, InputShuhuiActivty_.class).getStringExtra("productId"));
        page("bid", "{\"productId\":\"8\"}");
        assertEquals("8", started(main, BuyActivity_.class).getStringExtra("productId"));
        page("openNewWebView", "{\"URLString\":\"http://127.0.0.1:" + server.port() + "/coupon/help.html\"}");
        assertTrue(started(main, WebViewUtilActivity_.class).getStringExtra("url").endsWith("/coupon/help.html"));

        // Account status picks the step: status 1, 2 and 3 give steps[0] to steps[2], for example
        // status 2 opens NameidentificationAty_. Trade and forex accounts follow the same steps.
        Class<?>[] steps = {SettradePass_.class, NameidentificationAty_.class, SetBankID_.class};
        for (int status = 1; status <= 3; status++) {
            prefs.UserStatus().put(status);
            page("openTradeAccount", null);
            started(main, steps[status - 1]);
            page("openForexAccount", null);
            started(main, steps[status - 1]);
        }
        // Only at status 4 does the forex handler open the forex account screen. Once logged out,
        // it sends the user to the login screen.
        prefs.UserStatus().put(4);
        page("openForexAccount", null);
        started(main, OpenForexAccount_.class);
        prefs.LoginState().put(false);
        page("openForexAccount", null);
        started(main, AccountLogicActivity_.class);

        String share = page("share", "{\"title\":\"分享标题\",\"text\":\"内容\",\"url\":\"http://127.0.0.1/s\"}");
        // Share shows a chooser dialog. Picking its first item produces the code 1 answer.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(1, answer(share).get("code").getAsInt());
    }

    @Test
    public void theAppAnswersThePageAfterTheStepItStarted() throws Exception {
        home();
        signIn("13900000803");
        String[][] steps = {{"deposit", null, "H5_DEPOSIT"}, {"withdraw", null, "H5_WITHDRAW"},
            {"purchase", "{\"productId\":\"21\",\"saleId\":\"5\"}", "H5_PURCHASEPRODUCT"},
            {"redeem", "{\"productId\":\"21\"}", "H5_REDEEMPRODUCT"}, {"bid", "{\"productId\":\"8\"}", "H5_BIDPRODUCT"}};
        for (String[] step : steps) {
            String id = page(step[0], step[1]);
            // Each of these handlers starts a screen and answers nothing until that screen reports
            // back.
            assertNull(answer(id));
            // the step's own screen ends and reports its result, as its callback does
            assertEquals(step[2], H5BridgeManager.getInstance().getTitle());
            JsonObject result = new JsonObject();
            result.addProperty("orderNo", "N-" + step[0]);
            H5BridgeManager.getInstance().setData(result);
            H5BridgeManager.getInstance().callH5Handler(step[2]);
            assertEquals("N-" + step[0], answer(id).get("orderNo").getAsString());
        }
        // a step the page never asked for answers nobody
        String last = shadowOf(web).getLastEvaluatedJavascript();
        H5BridgeManager.getInstance().callH5Handler("H5_UNKNOWN");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(last, shadowOf(web).getLastEvaluatedJavascript());
    }

    public static final class CouponCatcher {
        selectedCouponBean coupon;

        @Subscribe
        public void onEvent(selectedCouponBean event) {
            coupon = event;
        }
    }

    @Test
    public void webPageScreenShowsPageTitleProgressAndWalksBack() throws Exception {
        String base = "http://127.0.0.1:" + server.port() + "/coupon";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewUtilActivity_.class);
        intent.putExtra("url", base + "/couponList.html");
        WebViewUtilActivity_ screen = launch(WebViewUtilActivity_.class, intent);
        web = screen.findViewById(R.id.web_view);
        ProgressBar bar = screen.findViewById(R.id.web_progress);
        assertEquals(base + "/couponList.html", shadowOf(web).getLastLoadedUrl());
        // The progress value is copied straight to the bar, 40 in and 40 shown. At 100 the bar is
        // hidden.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "我的优惠券");
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(visibleText(screen).contains("我的优惠券"));

        // the page follows a link, back returns to the list, back again closes the screen
        shadowOf(web).pushEntryToHistory(base + "/couponList.html");
        web.loadUrl(base + "/couponRule.html");
        shadowOf(web).pushEntryToHistory(base + "/couponRule.html");
        screen.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        // the coupon page hands the chosen coupon to the buying screen and closes
        WebViewUtilActivity_ coupons = launch(WebViewUtilActivity_.class, intent);
        // web is pointed at this screen's web view, so page() calls its bridge and not the first
        // screen's.
        web = coupons.findViewById(R.id.web_view);
        CouponCatcher catcher = new CouponCatcher();
        EventBus.getDefault().register(catcher);
        page("selectedCoupon", "{\"couponId\":\"C9\",\"couponAmount\":20}");
        assertEquals("C9", catcher.coupon.getCouponId());
        assertEquals(20, catcher.coupon.getCouponAmount());
        assertTrue(coupons.isFinishing());
        // Unregistering keeps the catcher off the default bus, which outlives this test.
        EventBus.getDefault().unregister(catcher);

        // the close button leaves at once, whatever the history
        WebViewUtilActivity_ third = launch(WebViewUtilActivity_.class, intent);
        ((WebView) third.findViewById(R.id.web_view)).loadUrl(base + "/couponRule.html");
        third.findViewById(R.id.tv_close).performClick();
        assertTrue(third.isFinishing());
    }
}
