/*
 * Drives the main screen under Robolectric: switching tabs from the bottom bar, the login gate on
 * the account tab, the permission request at start, the message icon and leaving with back.
 * `shown` idles the main looper, then returns the single fragment that isn't hidden.
 * `answerPermissions` replays the last recorded request with one result for every permission.
 * `warningShown` and `icon` read the latest dialog, and the resource an image was created from.
 * The message test seeds the fake server with `server.addMessage` and watches
 * `prefs.MessageCount`.
 */
package com.cyrovia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.activity.account.AccountLogicActivity_;
import com.cyrovia.activity.more.MessageActivity_;
import com.cyrovia.forexproduct.Service.ForexService_;
import com.cyrovia.fragment.AccountFragment_;
import com.cyrovia.fragment.HomeFragment_;
import com.cyrovia.fragment.MoreFragment_;
import com.cyrovia.fragment.ProductListFragment_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Job 3: the main screen's tabs, its message icon and leaving it with back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends CoreSupport {

    private static Intent mainIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class);
    }

    private static Fragment shown(MainActivity_ main) {
        // Idling first lets pending fragment transactions commit, so the hidden flags reflect the
        // last tab click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                // The test fails if two fragments are visible at once. If all are hidden, `shown`
                // returns null.
                assertEquals("one tab at a time", null, visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void tabsSwitchAndTheAccountTabNeedsALogin() throws Exception {
        MainActivity_ main = launch(MainActivity_.class, mainIntent());
        // Launching the main screen starts `ForexService_`.
        assertEquals(ForexService_.class.getName(), shadowOf(main.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(shown(main) instanceof HomeFragment_);
        assertEquals("示例钱包", main.getTitleView().getText().toString());
        main.findViewById(R.id.id_tab_bottom_product).performClick();
        assertTrue(shown(main) instanceof ProductListFragment_);
        assertEquals("产品", main.getTitleView().getText().toString());
        main.findViewById(R.id.id_tab_bottom_more).performClick();
        assertTrue(shown(main) instanceof MoreFragment_);
        assertEquals("更多", main.getTitleView().getText().toString());
        // nobody logged in: the login screen opens, the tab stays
        main.findViewById(R.id.id_tab_bottom_account).performClick();
        Activity login = follow(main);
        assertEquals(AccountLogicActivity_.class, login.getClass());
        assertEquals("String_NO_login_MainPage", login.getIntent().getStringExtra("Intent_TYEE"));
        assertTrue(shown(main) instanceof MoreFragment_);
        main.findViewById(R.id.id_tab_bottom_home).performClick();
        assertTrue(shown(main) instanceof HomeFragment_);
        // a new main screen (after the lock screen or another login) shows its home tab too
        assertTrue(shown(launch(MainActivity_.class, mainIntent())) instanceof HomeFragment_);

        // After sign-in, the same activity switches to the account tab without opening the login
        // screen.
        signIn("13900000301");
        main.findViewById(R.id.id_tab_bottom_account).performClick();
        assertTrue(shown(main) instanceof AccountFragment_);
        assertEquals("我的账户", main.getTitleView().getText().toString());
    }

    /** The user answers the permission request the main screen made at start. */
    private static void answerPermissions(MainActivity_ main, int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Every requested permission gets the same result, and the reply carries the request's own
        // code, so the activity treats it as the answer to its start request.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    private static boolean warningShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The warning is recognised by the opening of its message text. It must be in the latest
        // dialog, and that dialog must still be showing; with no dialog the result is false.
        return dialog != null && dialog.isShowing() && ((TextView) dialog.findViewById(R.id.message)).getText()
                .toString().startsWith("权限被拒绝");
    }

    @Test
    public void aPermissionRefusedAtStartShowsTheWarningAndAGrantedOneDoesNot() throws Exception {
        // Each launch makes its own request, so the granted and the refused answers are tested on
        // separate screens.
        answerPermissions(launch(MainActivity_.class, mainIntent()), PackageManager.PERMISSION_GRANTED);
        assertFalse(warningShown());
        answerPermissions(launch(MainActivity_.class, mainIntent()), PackageManager.PERMISSION_DENIED);
        assertTrue(warningShown());
    }

    @Test
    public void messageIconShowsNewMessagesUntilTheyAreSeen() throws Exception {
        server.addMessage("新品上线", "指数产品已开放申购。");
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class, mainIntent()).setup();
        MainActivity_ main = controller.get();
        ImageView icon = main.findViewById(R.id.email);
        // The icon changes to `email_sel` only after the unread message arrives from the fake
        // server, hence the poll.
        idleUntil(() -> icon(icon) == R.drawable.email_sel);
        assertEquals(R.drawable.email_sel, icon(icon));

        icon.performClick();
        Activity messages = follow(main);
        assertEquals(MessageActivity_.class, messages.getClass());
        // The message screen has loaded once `MessageCount` turns positive. Returning to the main
        // screen through restart and resume then shows the plain icon.
        idleUntil(() -> prefs.MessageCount().get() > 0);
        assertTrue(visibleText(messages).contains("新品上线"));
        controller.pause().stop().restart().resume();
        assertEquals(R.drawable.email, icon(icon));

        // one more message after they were seen: the next start shows it again
        server.addMessage("系统维护", "今晚停机维护一小时。");
        MainActivity_ again = launch(MainActivity_.class, mainIntent());
        ImageView icon2 = again.findViewById(R.id.email);
        idleUntil(() -> icon(icon2) == R.drawable.email_sel);
        assertEquals(R.drawable.email_sel, icon(icon2));
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsAndStopsTheQuoteService() throws Exception {
        MainActivity_ main = launch(MainActivity_.class, mainIntent());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // This class doesn't instrument the app's package, so a real 2.1 s sleep is used to pass
        // the two-second window; idling the looper would not do it.
        Thread.sleep(2100);
        main.dispatchKeyEvent(back);
        assertFalse("too slow: asks again", main.isFinishing());
        // The late press only asked again, so this immediate press falls inside the window and
        // finishes the screen.
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
        // Leaving stops the same quote service that the launch started.
        assertEquals(ForexService_.class.getName(), shadowOf(main.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    private static int icon(ImageView view) {
        // `getCreatedFromResId` gives the drawable resource the image was set from, which is how
        // the two icon states are told apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
