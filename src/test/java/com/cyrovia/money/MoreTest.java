/*
 * Robolectric tests of the More section's screens, run against the test server set up by the
 * shared support. The message list shows the server's messages, and a pull shows one added later.
 * The message page loads the URL and shows the title from its intent. The About Us rows either
 * start intents or copy to the clipboard. Feedback is checked one field at a time before it lands
 * in the feedback library's conversation, and the help center asks its WebView for a guide page.
 * Each test launches its own activity and reads results from views, shadows, the latest dialog,
 * toasts and prefs.
 */
package com.cyrovia.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.cyrovia.GuideActivity;
import com.cyrovia.R;
import com.cyrovia.activity.more.AboutUsActivity_;
import com.cyrovia.activity.more.FeedBackActivity_;
import com.cyrovia.activity.more.HelpCenterActivity_;
import com.cyrovia.activity.more.MessageActivity_;
import com.cyrovia.activity.more.MessageDetailActivity_;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Reply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreTest extends MoneyTestSupport {

    /** Messages: the server's list, a pull brings a new one; a message's page shows its URL and title. */
    @Test
    public void messagesAndMessagePage() throws Exception {
        server.addMessage("充值到账", "您的充值已到账。");
        Activity messages = launch(MessageActivity_.class, null);
        // The list fills after the server answers, so the test waits for the new message before it
        // checks that the welcome message sits beside it.
        idleUntil(() -> visibleText(messages).contains("充值到账"));
        assertTrue(visibleText(messages).contains("欢迎使用") && visibleText(messages).contains("您的充值已到账。"));
        // The stored count read before the pull is the base for the check after it: one more
        // server message must raise it by exactly one, so a count of 2 becomes 3.
        int count = prefs.MessageCount().get();
        server.addMessage("新品上线", "季季盈3个月开售。");
        // false makes the gesture pull down from the top, which refreshes the list.
        pull((PullToRefreshListView) messages.findViewById(R.id.expand_list), false);
        idleUntil(() -> visibleText(messages).contains("新品上线"));
        assertEquals(count + 1, (int) prefs.MessageCount().get());

        // The detail page is launched straight from an intent with url and title extras, not from
        // a row tap. The title must show in the page, and the URL must be the WebView's last load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity_.class);
        intent.putExtra("url", "http://www.finance-app.example/app/msg/1.html");
        intent.putExtra("title", "新品上线");
        Activity page = launch(MessageDetailActivity_.class, intent);
        assertTrue(visibleText(page).contains("新品上线"));
        assertEquals("http://www.finance-app.example/app/msg/1.html",
                shadowOf((WebView) page.findViewById(R.id.content)).getLastLoadedUrl());
        // Back must finish the page itself.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** About us: site, guide, the account name copied, chat (or its number copied), phone. */
    @Test
    public void aboutUsRows() throws Exception {
        Activity about = launch(AboutUsActivity_.class, null);
        assertTrue(visibleText(about).contains("关于我们"));
        // Each row is checked with getNextStartedActivity, which takes that intent off the
        // shadow's queue, so the next row's check sees only its own intent.
        about.findViewById(R.id.ly_web).performClick();
        assertEquals("http://www.finance-app.example", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.welcome_pg).performClick();
        Intent guide = shadowOf(about).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("intent_type", guide.getStringExtra("intent_type"));
        // This row starts nothing: it copies the account name to the clipboard and confirms with a
        // toast, and both are checked.
        about.findViewById(R.id.ly_weixin).performClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("example_official", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("官方微信号已复制到剪切板", toastText());
        about.findViewById(R.id.ly_qq).performClick();
        // Only the scheme prefix of the chat URI is checked, not the rest of it.
        assertTrue(shadowOf(about).getNextStartedActivity().getDataString().startsWith("mqqwpa://im/chat"));
        about.findViewById(R.id.ly_phone).performClick();
        assertEquals("tel:4000000000", shadowOf(about).getNextStartedActivity().getDataString());
    }

    /** Feedback: both fields needed; what is sent stays in the conversation and the page closes. */
    @Test
    public void feedbackIsKeptAndThePageCloses() throws Exception {
        prefs.LoginPhone().put("13800090001");
        Activity feedback = launch(FeedBackActivity_.class, null);
        // The send button is tapped three times: with nothing filled, with content only, then with
        // content and contact. The first two are refused with a message in the app's dialog.
        feedback.findViewById(R.id.list_reacord).performClick();
        assertEquals("请填写您的意见反馈内容！", dialogText());
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("充值页面希望显示限额");
        feedback.findViewById(R.id.list_reacord).performClick();
        assertEquals("请填写您的联系方式", dialogText());
        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText("qq 12345");
        feedback.findViewById(R.id.list_reacord).performClick();
        // Sending finishes out of step with the tap, so the test waits for the thanks dialog.
        idleUntil(() -> dialogText().startsWith("感谢您的反馈"));
        List<Reply> replies = new FeedbackAgent(feedback).getDefaultConversation().getReplyList();
        // The reply stored last joins the content and the contact with a fixed separator and
        // label, and it must equal that joined string exactly.
        assertEquals("充值页面希望显示限额>>>获取联系方式：qq 12345", replies.get(replies.size() - 1).content);
        // Idles a little over three seconds of scheduled time before checking that the page is
        // finishing.
        idleFor(3100);
        assertTrue(feedback.isFinishing());
    }

    /** The help center asks for the guide page (Robolectric's WebView loads nothing). */
    @Test
    public void helpCenterPage() {
        Activity help = launch(HelpCenterActivity_.class, null);
        assertTrue(visibleText(help).contains("帮助中心"));
        // Only the requested URL is checked, because the shadow WebView records the load without
        // fetching anything.
        assertEquals("http://www.invest-portal.example/app_guide/guide.html",
                shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
