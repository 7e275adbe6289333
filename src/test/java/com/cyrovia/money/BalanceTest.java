/*
 * Checks the balance screen's amounts and its paged order list after a deposit and twenty
 * withdrawals. It also checks how the recharge and withdraw buttons route according to the user
 * status stored in prefs. The tests read screens through launch, polling and visibleText, and read
 * routing from the started-activity queue.
 */
package com.cyrovia.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import com.cyrovia.R;
import com.cyrovia.Users;
import com.cyrovia.activity.asset.BalanceActivity_;
import com.cyrovia.activity.trade.ExtractMoneyActivity_;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BalanceTest extends MoneyTestSupport {

    /** J1: total, usable and frozen amounts; 21 orders in pages of 20, the second by pulling up. */
    @Test
    public void balanceShowsAmountsAndPagesOfOrders() throws Exception {
        Users.investor(server, prefs, "13800010001", 5000);
        // Withdrawals of 1 to 20 sum to 210, leaving 4790 usable and 210 frozen while they are
        // processing. Together with the deposit they make 21 orders.
        for (int i = 1; i <= 20; i++) {
            Users.withdraw(prefs, String.valueOf(i));
        }
        Activity balance = launch(BalanceActivity_.class, new Intent(RuntimeEnvironment.getApplication(), BalanceActivity_.class));
        LinearLayout rows = balance.findViewById(R.id.detail_list);
        // Lets delayed steps on the main looper run before polling for the first page of 20 rows.
        idleFor(400);
        idleUntil(() -> rows.getChildCount() == 20);
        String screen = visibleText(balance);
        assertTrue(screen, screen.contains("4790.00") && screen.contains("210.00"));
        assertTrue(screen, screen.contains("提现") && screen.contains("处理中"));
        pull((PullToRefreshScrollView) balance.findViewById(R.id.expand_list), true);
        idleUntil(() -> rows.getChildCount() == 21);
        assertEquals(21, rows.getChildCount());
        // The second page holds the oldest order, the deposit.
        assertTrue(visibleText(balance).contains("充值"));
    }

    /** Recharge and withdraw route by the user's status: trade password, real name, card, then the screen. */
    @Test
    public void rechargeAndWithdrawRouteByStatus() throws Exception {
        Users.investor(server, prefs, "13800010002", 100);
        Activity balance = launch(BalanceActivity_.class, null);
        String[] steps = {"SettradePass_", "NameidentificationAty_", "SetBankID_", "RechargeActivity_"};
        for (int status = 1; status <= 4; status++) {
            // Each pass sets one status and pops the started screen, so the queue never carries
            // one pass's intent into the next.
            prefs.UserStatus().put(status);
            balance.findViewById(R.id.btn_recharge).performClick();
            Intent next = shadowOf(balance).getNextStartedActivity();
            assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("." + steps[status - 1]));
        }
        idleFor(400);
        // Withdraw passes the usable balance on, so the test waits for the balance to load first.
        idleUntil(() -> "100.00".equals(((TextView) balance.findViewById(R.id.usable_amount)).getText().toString()));
        balance.findViewById(R.id.btn_extract).performClick();
        Intent extract = shadowOf(balance).getNextStartedActivity();
        assertEquals(ExtractMoneyActivity_.class.getName(), extract.getComponent().getClassName());
        // The balance travels as the text of a double, hence "100.0" rather than the displayed
        // "100.00".
        assertEquals("100.0", extract.getStringExtra("allBalance"));
        // Status 4, left over from the loop, reached the withdraw screen; status 2 sends withdraw
        // to real-name verification instead.
        prefs.UserStatus().put(2);
        balance.findViewById(R.id.btn_extract).performClick();
        assertTrue(shadowOf(balance).getNextStartedActivity().getComponent().getClassName().endsWith(".NameidentificationAty_"));
    }
}
