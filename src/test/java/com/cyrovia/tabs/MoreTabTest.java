/*
 * Tests the main screen's More tab. openMoreTab launches the main activity, taps the More tab and
 * keeps the fragment's view in more. homePage reaches the home tab's WebView inside its
 * pull-to-refresh wrapper. The first test walks the messages, feedback, about, home and logout
 * rows for a logged-in user. The second cycles the environment row through test, production and a
 * local dialog, checking the prefs, ApiConfig and TradeUrls after each choice. ApiConfig's base
 * URLs are static, so the @After method clears them to keep one test's environment out of the
 * next.
 */
package com.cyrovia.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.Users;
import com.cyrovia.activity.more.AboutUsActivity_;
import com.cyrovia.activity.more.MessageActivity_;
import com.cyrovia.fragment.MoreFragment_;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.TradeUrls;
import com.cyrovia.webapi.ApiConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: the More tab (messages, feedback, about, trade page, logout; the environment switch). */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest extends TabsTestBase {

    /**
     * Replaced on each openMoreTab, so after a reopen they point at the new activity and fragment.
     */
    private Activity main;
    private View more;

    private void openMoreTab() {
        main = launch(MainActivity_.class, null);
        main.findViewById(R.id.id_tab_bottom_more).performClick();
        // Idles briefly so the tab switch has run before the fragment is looked up.
        idleFor(100);
        more = tab(main, MoreFragment_.class);
    }

    private static android.webkit.WebView homePage(Activity main) {
        return ((com.handmark.pulltorefresh.library.PullToRefreshWebView) tab(main, com.cyrovia.fragment.HomeFragment_.class)
                .findViewById(R.id.pull_refresh_webview)).getRefreshableView();
    }

    /** A new process starts with no base URL in memory: ApiConfig reads the stored environment again. */
    @After
    public void forgetBaseUrlsAsANewProcessWould() {
        ApiConfig.setApiBaseUrl(null);
        ApiConfig.setWebBaseUrl(null);
    }

    @Test
    public void job3_moreTabOpensMessagesFeedbackAboutTradePageAndLogsOut() throws Exception {
        Users.user(server, prefs, "13800001701", 1);
        openMoreTab();
        assertTrue(visibleText(main).contains("消息中心"));

        // The messages row starts the message list, which shows the server's welcome message.
        more.findViewById(R.id.xxzz).performClick();
        Activity messages = follow(main);
        assertEquals(MessageActivity_.class, messages.getClass());
        idleUntil(() -> visibleText(messages).contains("欢迎使用"));
        assertTrue(visibleText(messages), visibleText(messages).contains("欢迎使用"));

        more.findViewById(R.id.Feedback).performClick();
        // The feedback row opens an AlertDialog whose custom view is the input field, reached
        // through the shadow's getView.
        AlertDialog feedback = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogText(), dialogText().contains("意见反馈"));
        ((EditText) shadowOf(feedback).getView()).setText("行情刷新能再快一点吗");
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        // Reopening the dialog must show the sent text after the user's label, so sending kept it
        // in the conversation.
        more.findViewById(R.id.Feedback).performClick();
        assertTrue(dialogText(), dialogText().contains("我：行情刷新能再快一点吗"));
        // Dismissed so that the dialogs opened later are the latest ones and this one is not.
        ShadowDialog.getLatestDialog().dismiss();

        more.findViewById(R.id.gywm).performClick();
        assertEquals(AboutUsActivity_.class, follow(main).getClass());

        // the trade page: "首页" opens the main screen, whose home tab loads the trade address
        more.findViewById(R.id.btn_back).performClick();
        Activity home = follow(main);
        assertEquals(MainActivity_.class, home.getClass());
        // TradeUrls.tradeUrl is read at assert time, so it is whatever the environment set at that
        // moment.
        assertEquals(TradeUrls.tradeUrl, shadowOf(homePage(home)).getLastLoadedUrl());

        // logout: "取消" keeps the session, "确定" ends it on the server and in the prefs
        more.findViewById(R.id.btn_logOut).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(10);
        assertTrue(prefs.LoginState().get());
        more.findViewById(R.id.btn_logOut).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !prefs.LoginState().get());
        assertFalse(prefs.LoginState().get());
        // Once logged out, the logout button is no longer shown.
        assertFalse(more.findViewById(R.id.btn_logOut).isShown());
    }

    @Test
    public void environmentSwitchStoresEachChoiceAndTheLocalDialogRefusesAnEmptyAddress() throws Exception {
        openMoreTab();
        View row = more.findViewById(R.id.switch_work);
        TextView env = (TextView) more.findViewById(R.id.switch_version);
        android.webkit.WebView home = homePage(main);
        String loadedBefore = shadowOf(home).getLastLoadedUrl();

        // Taps step the environment: first test (0), then production (1), then the local dialog,
        // which is stored as 2 once it is accepted.
        row.performClick();
        assertEquals(0, (int) prefs.DevConfig().get());
        assertEquals("http://test.finance-app.example:8080/api", ApiConfig.getApiBaseUrl());
        assertEquals("http://test.finance-app.example:8080/webapp", ApiConfig.getBaseUrl());
        assertEquals("http://dev-proxy.example:8000/finance/go!index.action", TradeUrls.tradeUrl);
        assertEquals("当前环境:  测试环境", env.getText().toString());

        row.performClick();
        assertEquals(1, (int) prefs.DevConfig().get());
        assertEquals("https://trade.finance-app.example/api", ApiConfig.getApiBaseUrl());
        assertEquals("https://trade.finance-app.example/webapp", ApiConfig.getBaseUrl());
        assertEquals("https://trade.finance-app.example/webapp/go!index.action", TradeUrls.tradeUrl);
        assertEquals("当前环境:  生产环境", env.getText().toString());
        // choosing test or production only stores it: the trade page is not reloaded from those hosts
        assertEquals(loadedBefore, shadowOf(home).getLastLoadedUrl());

        row.performClick();
        // The third tap opens the local address dialog instead of switching at once.
        Dialog ipDialog = ShadowDialog.getLatestDialog();
        EditText web = (EditText) ipDialog.findViewById(R.id.et_coupan_ip);
        EditText api = (EditText) ipDialog.findViewById(R.id.et_server_ip);
        // The API field is filled in from the stored local server URL.
        assertEquals(prefs.LocalServerUrl().get(), api.getText().toString());
        // With an empty API address the dialog stays open, the stored environment stays at 1, and
        // a message asks for the full address.
        api.setText("");
        ipDialog.findViewById(R.id.btn).performClick();
        assertTrue(dialogText(), dialogText().contains("请填写完整地址"));
        assertEquals(1, (int) prefs.DevConfig().get());
        assertTrue(ipDialog.isShowing());

        // Both addresses point at the in-process test server's port, so requests after the restart
        // reach it.
        String localApi = "http://localhost:" + server.port() + "/api";
        String localWeb = "http://localhost:" + server.port() + "/coupon";
        api.setText(localApi);
        web.setText(localWeb);
        ipDialog.findViewById(R.id.btn).performClick();
        assertFalse(ipDialog.isShowing());
        assertEquals("当前环境:  本地开发环境", env.getText().toString());

        // after a restart the stored choice and addresses are read again, and requests go there
        forgetBaseUrlsAsANewProcessWould();
        // A new AppPrefs over the application reads what was stored, as a new process would. It
        // must hold 2, and ApiConfig, cleared just before, must return the two local addresses.
        AppPrefs stored = new AppPrefs(RuntimeEnvironment.getApplication());
        assertEquals(2, (int) stored.DevConfig().get());
        assertEquals(localApi, ApiConfig.getApiBaseUrl());
        assertEquals(localWeb, ApiConfig.getBaseUrl());
        // Reopening the tab and the messages row shows a request going to the local address: the
        // welcome message the test server serves appears.
        openMoreTab();
        more.findViewById(R.id.xxzz).performClick();
        Activity messages = follow(main);
        idleUntil(() -> visibleText(messages).contains("欢迎使用"));
        assertTrue(visibleText(messages), visibleText(messages).contains("欢迎使用"));
    }
}
