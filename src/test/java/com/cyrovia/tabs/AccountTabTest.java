/*
 * Tests that open the main screen's account tab against the test server. openAccountTab launches
 * the main activity, taps the account tab and keeps the fragment's view. text reads one of that
 * view's TextViews, and opens taps a row and names the activity the main activity started. Each
 * test first sets the user up through Users, then opens the tab; the status test opens it again
 * after each step so the tab reads the new status.
 */
package com.cyrovia.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.Users;
import com.cyrovia.activity.account.AccoutSetActivity_;
import com.cyrovia.activity.account.NameidentificationAty_;
import com.cyrovia.activity.account.SetBankID_;
import com.cyrovia.activity.account.SettradePass_;
import com.cyrovia.activity.asset.BalanceActivity_;
import com.cyrovia.activity.asset.HoldAssetActivity_;
import com.cyrovia.activity.trade.SelectExtractMoneyActivity_;
import com.cyrovia.activity.trade.SelectRechargeActivity_;
import com.cyrovia.fragment.AccountFragment_;
import com.cyrovia.forexproduct.account.ForexAccountActivity_;
import com.cyrovia.forexproduct.account.OpenForexAccount_;
import com.cyrovia.index.asset.AllIndexAssetActivity_;
import com.cyrovia.util.ServerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the account tab's asset overview from the server, and each row's routing by status. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest extends TabsTestBase {

    /**
     * Both are set by openAccountTab and read by text and opens, so it must run before either.
     */
    private Activity main;
    private View account;

    private void openAccountTab() {
        main = launch(MainActivity_.class, null);
        main.findViewById(R.id.id_tab_bottom_account).performClick();
        // Idles 400 ms so the tab switch has run before the fragment is looked up.
        idleFor(400);
        account = tab(main, AccountFragment_.class);
    }

    private String text(int id) {
        return ((TextView) account.findViewById(id)).getText().toString();
    }

    /** The screen a row opens (the intent the fragment started last). */
    private String opens(int row) {
        // Clearing first means a row that starts nothing returns "nothing" and not an earlier
        // row's intent.
        shadowOf(main).clearNextStartedActivities();
        account.findViewById(row).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? "nothing" : next.getComponent().getClassName();
    }

    @Test
    public void job2_overviewShowsTheServersAssetsAndRowsOpenTheirScreens() throws Exception {
        // Worked numbers: 1000 in, 500 bought, 100 withdrawn. That leaves an RMB total of 500,
        // made of 400 usable and 100 unusable, with 500 as fixed principal.
        Users.investor(server, prefs, "13800001721", 1000);
        Users.buy(prefs, "1", "500");
        Users.withdraw(prefs, "100");
        openAccountTab();
        idleUntil(() -> text(R.id.tv_RMBtotalAmount).equals("500.00") && text(R.id.tv_fixed_TotalPrincipalAmount).equals("500.00"));
        // The phone is masked: the first three and last four digits, with four stars between.
        assertEquals("138****1721", text(R.id.tv_userPhone));
        assertEquals("500.00", text(R.id.tv_RMBtotalAmount));
        assertEquals("400.00", text(R.id.tv_RMBusableAmount));
        assertEquals("100.00", text(R.id.tv_RMBUnusableAmount));
        assertEquals("500.00", text(R.id.tv_fixed_TotalPrincipalAmount));
        assertEquals(4, (int) prefs.UserStatus().get());
        // At status 4, with no forex account yet, the open-account row is shown.
        assertTrue(account.findViewById(R.id.tv_openAccount).isShown());

        assertEquals(SelectRechargeActivity_.class.getName(), opens(R.id.tv_deposit));
        assertEquals(SelectExtractMoneyActivity_.class.getName(), opens(R.id.tv_withdraw));
        assertEquals(HoldAssetActivity_.class.getName(), opens(R.id.ly_fixed_account));
        assertEquals(AllIndexAssetActivity_.class.getName(), opens(R.id.ly_index_master));
        assertEquals(OpenForexAccount_.class.getName(), opens(R.id.ly_forex_account));
        assertEquals(OpenForexAccount_.class.getName(), opens(R.id.tv_openAccount));
        assertEquals(AccoutSetActivity_.class.getName(), opens(R.id.tv_userPhone));
        // the balance row: the balance screen's rising number counts up to the total (usable and frozen)
        account.findViewById(R.id.ly_RMBAccout).performClick();
        Activity balance = follow(main);
        assertEquals(BalanceActivity_.class, balance.getClass());
        TextView rising = (TextView) balance.findViewById(R.id.total_amount);
        // Each check idles 5 ms so the count-up advances; the text equals 500.00 only once it has
        // reached the total.
        idleUntil(() -> {
            idleFor(5);
            return rising.getText().toString().equals("500.00");
        });
        assertEquals("500.00", rising.getText().toString());
    }

    @Test
    public void rowsFollowTheUserStatusAndTheForexAccountOnceOpened() throws Exception {
        // At status 1, the deposit and forex rows lead to setting a trade password, while the
        // balance row opens the balance screen.
        Users.user(server, prefs, "13800001722", 1);
        openAccountTab();
        idleUntil(() -> text(R.id.tv_userPhone).equals("138****1722"));
        assertEquals(SettradePass_.class.getName(), opens(R.id.tv_deposit));
        assertEquals(SettradePass_.class.getName(), opens(R.id.ly_forex_account));
        assertEquals(BalanceActivity_.class.getName(), opens(R.id.ly_RMBAccout));

        // Each step is followed by a fresh openAccountTab, and the test waits until the prefs hold
        // the new status. Status 2 routes to name identification and status 3 to bank binding.
        Users.step(server, prefs, 2);
        openAccountTab();
        idleUntil(() -> prefs.UserStatus().get() == 2);
        assertEquals(NameidentificationAty_.class.getName(), opens(R.id.tv_withdraw));
        assertEquals(NameidentificationAty_.class.getName(), opens(R.id.tv_openAccount));

        Users.step(server, prefs, 3);
        openAccountTab();
        idleUntil(() -> prefs.UserStatus().get() == 3);
        assertEquals(SetBankID_.class.getName(), opens(R.id.tv_deposit));
        assertEquals(SetBankID_.class.getName(), opens(R.id.ly_forex_account));

        // with a forex account opened: the forex row opens it and shows its dollars
        Users.step(server, prefs, 4);
        // The forex signup is sent straight to the server, and Users.ok checks the reply, so the
        // next open finds an opened forex account.
        Users.ok(Users.call(h -> ServerApi.forexSignup(prefs, Users.json(h))));
        openAccountTab();
        idleUntil(() -> text(R.id.tv_forex_totalAmount).startsWith("$"));
        // Once the account exists, the stored mt4Id is above zero, the open-account row is hidden,
        // the forex total shows in dollars, and the forex row opens the forex account screen.
        assertTrue(prefs.mt4Id().get() > 0);
        assertFalse(account.findViewById(R.id.tv_openAccount).isShown());
        assertTrue(text(R.id.tv_forex_totalAmount), text(R.id.tv_forex_totalAmount).startsWith("$"));
        assertEquals(ForexAccountActivity_.class.getName(), opens(R.id.ly_forex_account));
    }

    @Test
    public void anExpiredSessionEndsTheLoginAndSaysSo() throws Exception {
        Users.user(server, prefs, "13800001723", 1);
        // A made-up user key replaces the stored one. The tab's request with that key must end the
        // login and show the expired message.
        prefs.Userkey().put("0123456789abcdef0123456789abcdef");
        openAccountTab();
        idleUntil(() -> !prefs.LoginState().get());
        assertFalse(prefs.LoginState().get());
        assertTrue(dialogText(), dialogText().contains("登录已失效"));
    }
}
