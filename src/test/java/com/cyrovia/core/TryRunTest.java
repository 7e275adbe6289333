package com.cyrovia.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.cyrovia.LoadingPageActivity_;
import com.cyrovia.LockPasswordLoginActivity_;
import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.activity.more.AboutUsActivity_;
import com.cyrovia.view.LockPassWordView;
import com.cyrovia.webview.WebViewUtilActivity_;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class TryRunTest extends CoreSupport {
    static void p(String label, Activity a) {
        System.out.println("==== " + label + ": " + (a == null ? "(nothing opened)" : a.getClass().getSimpleName() + (a.isFinishing() ? " [closed]" : "")));
        if (a != null) System.out.print(visibleText(a));
    }

    Activity start() throws Exception {
        Activity s = launch(LoadingPageActivity_.class, null);
        idleFor(1600);
        return follow(s);
    }

    @Test
    public void run() throws Exception {
        Activity g = start();
        p("1 first start", g);
        ViewPager vp = g.findViewById(R.id.guide_viewpager);
        for (int i = 1; i < 4; i++) { vp.setCurrentItem(i); idleFor(100); }
        p("2 guide page 4", g);
        g.findViewById(R.id.guide_btn).performClick();
        Activity m = follow(g);
        p("2 guide button ->", m);
        p("1 second start", start());
        signIn("13900000901");
        p("1 logged in, no pattern (mistake case)", start());
        setPattern("0,1,2,5");
        Activity lock = start();
        p("1 logged in with pattern", lock);
        draw(lock.findViewById(R.id.mLocusPassWordView), 0, 1, 2);
        p("4 drew 3 points", lock);
        draw(lock.findViewById(R.id.mLocusPassWordView), 0, 3, 6, 7);
        p("4 drew wrong 0,3,6,7", lock);
        draw(lock.findViewById(R.id.mLocusPassWordView), 0, 1, 2, 5);
        Activity main = follow(lock);
        p("4 drew right 0,1,2,5 ->", main);
        server.addMessage("系统维护", "今晚停机");
        idleUntil(() -> shadowOf(((android.widget.ImageView) main.findViewById(R.id.email)).getDrawable()).getCreatedFromResId() == R.drawable.email_sel);
        System.out.println("==== 3 message icon: " + (shadowOf(((android.widget.ImageView) main.findViewById(R.id.email)).getDrawable()).getCreatedFromResId() == R.drawable.email_sel ? "new messages (email_sel)" : "plain"));
        int[] tabs = {R.id.id_tab_bottom_product, R.id.id_tab_bottom_account, R.id.id_tab_bottom_more, R.id.id_tab_bottom_home};
        for (int t : tabs) { main.findViewById(t).performClick(); idleFor(500); p("3 tab", main); }
        prefs.LoginState().put(false);
        main.findViewById(R.id.id_tab_bottom_account).performClick();
        p("3 account tab logged out ->", follow(main));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        System.out.println("==== 3 back once: toast=" + ShadowToast.getTextOfLatestToast() + " finishing=" + main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        System.out.println("==== 3 back twice: finishing=" + main.isFinishing() + " stopped=" + shadowOf(main.getApplication()).getNextStoppedService());

        Activity about = launch(AboutUsActivity_.class, null);
        about.findViewById(R.id.welcome_pg).performClick();
        Activity g2 = follow(about);
        g2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        p("2 guide from About, back key", g2);
        System.out.println("   next screen: " + shadowOf(g2).getNextStartedActivity());

        // 8 bridge
        MainActivity_ home = launch(MainActivity_.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class));
        WebView web = ((PullToRefreshWebView) home.findViewById(R.id.pull_refresh_webview)).getRefreshableView();
        System.out.println("==== 8 home page loads: " + shadowOf(web).getLastLoadedUrl());
        shadowOf(home.getApplication()).clearNextStartedActivities();
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidBridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        String[] msgs = {"{\"handlerName\":\"getAppInfo\",\"callbackId\":\"a1\"}",
            "{\"handlerName\":\"checkUserLogin\",\"callbackId\":\"a2\"}",
            "{\"handlerName\":\"viewProductDetail\",\"data\":{\"type\":\"2\",\"productId\":\"1\"},\"callbackId\":\"a3\"}",
            "{\"handlerName\":\"viewProductDetail\",\"data\":{\"type\":\"3\",\"masterCode\":\"M001\"},\"callbackId\":\"a4\"}",
            "{\"handlerName\":\"viewProductDetail\",\"data\":{\"type\":\"7\"},\"callbackId\":\"a5\"}",
            "{\"handlerName\":\"openNewWebView\",\"data\":{\"URLString\":\"http://127.0.0.1/coupon/x.html\"},\"callbackId\":\"a6\"}"};
        for (String msg : msgs) {
            send.invoke(bridge, msg);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("==== 8 page sent " + msg);
            System.out.println("   app answered: " + shadowOf(web).getLastEvaluatedJavascript());
            Intent next = shadowOf(home).getNextStartedActivity();
            System.out.println("   app opened: " + (next == null ? "nothing" : next.getComponent().getShortClassName() + " " + next.getExtras()));
        }
        Intent u = new Intent(RuntimeEnvironment.getApplication(), WebViewUtilActivity_.class);
        u.putExtra("url", "http://127.0.0.1:" + server.port() + "/coupon/list.html");
        WebViewUtilActivity_ w = launch(WebViewUtilActivity_.class, u);
        WebView ww = w.findViewById(R.id.web_view);
        shadowOf(ww).getWebChromeClient().onReceivedTitle(ww, "优惠券");
        shadowOf(ww).getWebChromeClient().onProgressChanged(ww, 60);
        p("9 web page screen at 60%", w);
        System.out.println("   loaded " + shadowOf(ww).getLastLoadedUrl() + " progress=" + ((android.widget.ProgressBar) w.findViewById(R.id.web_progress)).getProgress());
    }
}
