/*
 * Drives the copy-trading screens end to end under Robolectric against the test server. Each test
 * reaches a master's detail screen from the main screen through masterFromMain, moves from screen
 * to screen with click, and checks what each screen shows or which dialog it raises. Users,
 * balances and some copies are set up on the server through ForexTestBase before the screens open,
 * so a test can see a copy made outside the screen it holds. waitUntil returns quietly when its
 * polls run out, so each wait is followed by an assertion on the same condition.
 */
package com.cyrovia.forex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.Users;
import com.cyrovia.activity.account.AccountLogicActivity_;
import com.cyrovia.forexproduct.account.MyRecordActivity_;
import com.cyrovia.forexproduct.asset.ForcexAssetActivity_;
import com.cyrovia.forexproduct.asset.ForcexHistoryOrderActivity_;
import com.cyrovia.forexproduct.asset.MasterHoldAssetActivity_;
import com.cyrovia.forexproduct.product.CopyForexDetailActivity_;
import com.cyrovia.forexproduct.product.MasterInfoActivity_;
import com.cyrovia.forexproduct.product.MasterOrderActivity_;
import com.cyrovia.forexproduct.product.TradeRecordActivity_;
import com.cyrovia.forexproduct.trade.CopyResultActivity_;
import com.cyrovia.forexproduct.trade.InputCopyAmoutActivity_;
import com.cyrovia.forexproduct.trade.OrderConfirmActivity_;
import com.cyrovia.forexproduct.trade.UnCopyMasterActivity_;
import com.cyrovia.forexproduct.trade.UnCopyStatusActivity_;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 6-9: a master's pages, copying a master, the copy assets, stopping the copy. */
@RunWith(RobolectricTestRunner.class)
public class CopyTradingTest extends ForexTestBase {

    /** Main screen, products tab, the masters list, then the master of this name. */
    private Activity masterFromMain(String name) throws Exception {
        // The idle after switching tabs lets the product tab settle before the entry inside it is
        // clicked.
        Activity main = launch(MainActivity_.class, null);
        main.findViewById(R.id.id_tab_bottom_product).performClick();
        idleFor(100);
        main.findViewById(R.id.tv_forcexProduct).performClick();
        // Several product pages hold a list of this id; the masters page is the one that lists masters.
        PullToRefreshListView[] found = new PullToRefreshListView[1];
        // The condition stores its result in the one-element array because a lambda cannot assign
        // a local variable, and the search is repeated on every poll until a list holding the name
        // appears.
        waitUntil(() -> (found[0] = mastersList(main.getWindow().getDecorView(), name)) != null);
        assertTrue("the masters list shows " + name, found[0] != null);
        ListView list = found[0].getRefreshableView();
        // rows and rowText read the wrapped adapter, so the loop covers only the masters and not
        // the list's header or footer views.
        for (int i = 0; i < rows(list); i++) {
            if (rowText(list, i).contains(name)) {
                // Pending permission-request intents are dropped first so that the next started
                // intent is the detail screen.
                skipPermissionRequests(main);
                // The ListView counts a header view ahead of the adapter rows, so adapter row i is
                // clicked at list position i + 1; for example, the first master, row 0, is clicked
                // at position 1.
                list.performItemClick(null, i + 1, i + 1);
                Activity detail = follow(main);
                assertEquals(CopyForexDetailActivity_.class, detail.getClass());
                // The buttons act once the three loads are in (info, counts, profit list).
                BooleanSupplier loaded = () -> text(detail, R.id.tradeCount).length() > 0
                        && text(detail, R.id.tv_week_profit).contains("%") && text(detail, R.id.minFollow).contains("$");
                waitUntil(loaded);
                // waitUntil gives up without failing after its 300 polls, so the condition is
                // checked again here to decide whether to reload.
                if (!loaded.getAsBoolean()) {
                    // A request lost on the way (stale pooled connection): pull down to reload, as a person would.
                    pull((PullToRefreshBase<?>) detail.findViewById(R.id.pullScrollView), 600);
                    waitUntil(loaded);
                }
                return detail;
            }
        }
        // Reached only when no row of the masters list contains the name.
        throw new AssertionError("no master " + name);
    }

    /**
     * An empty result means the screen has not filled that field yet, which is how the loaded
     * check in masterFromMain reads it.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Searches the view tree depth first, children in order, and returns the first expand_list
     * pull-to-refresh list whose rows contain the name, or null when there is none.
     */
    private static PullToRefreshListView mastersList(View v, String name) {
        if (v.getId() == R.id.expand_list && v instanceof PullToRefreshListView
                && rowsText(((PullToRefreshListView) v).getRefreshableView()).contains(name)) {
            return (PullToRefreshListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                PullToRefreshListView found = mastersList(((ViewGroup) v).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks a view and follows the screen it opens (once its answer from the server is in). */
    private static Activity click(Activity from, int id) throws Exception {
        // Dropped first so that a queued permission intent, which has no component, is not taken
        // for the screen this click opens.
        skipPermissionRequests(from);
        from.findViewById(id).performClick();
        // Screens that open only after a server answer need these polls before their intent
        // appears.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).peekNextStartedActivity();
        // A null component would mean the click started only a componentless intent and not a
        // screen.
        assertTrue("opened: " + next, next != null && next.getComponent() != null);
        return follow(from);
    }

    @Test
    public void job7_masterDetailProfileCurrentOrdersAndHistory() throws Exception {
        Activity detail = masterFromMain("趋势猎手");
        // The counts (25 closed orders), the copy count, the minimum of $200.
        String text = waitText(detail, "起跟金额 $200", "人跟单", "25");
        // The trailing newline makes 25 the end of one shown text, so a value such as 250 does not
        // pass; the dialog text is added to the failure message to show any unexpected dialog.
        assertTrue(text + "/" + dialogText(), text.contains("25\n") && text.contains("起跟金额 $200"));

        Activity profile = click(detail, R.id.list_reacord);
        assertEquals(MasterInfoActivity_.class, profile.getClass());
        assertTrue(visibleText(profile), visibleText(profile).contains("南开大学"));

        Activity orders = click(detail, R.id.ly_get_master_order);
        assertEquals(MasterOrderActivity_.class, orders.getClass());
        ListView orderList = ((PullToRefreshListView) orders.findViewById(R.id.expand_list)).getRefreshableView();
        // The master is expected to have exactly three current orders, and the wait ends as soon
        // as the adapter holds three.
        waitUntil(() -> rows(orderList) == 3);
        String shown = rowsText(orderList);
        assertTrue(shown, shown.contains("AUDCAD") && shown.contains("USDCAD") && shown.contains("EURJPY"));

        Activity history = click(detail, R.id.ly_getForcexMasterHistory);
        assertEquals(TradeRecordActivity_.class, history.getClass());
        ListView historyList = ((PullToRefreshListView) history.findViewById(R.id.expand_list)).getRefreshableView();
        // The history only has to show more than one row; its exact length is not fixed.
        waitUntil(() -> rows(historyList) > 1);
        assertTrue(rows(historyList) > 1);
    }

    @Test
    public void job8_job6_job9_copyMasterSeeCopyAssetsAndStopCopying() throws Exception {
        // The user starts with 3000 USD, which the input screen shows below as 3,000.00.
        forexUser("13900000801", 3000);
        // Job 8: copy a master.
        Activity detail = masterFromMain("稳健先生");
        Activity input = click(detail, R.id.ly_copy);
        assertEquals(InputCopyAmoutActivity_.class, input.getClass());
        // Waiting for the balance makes sure the input screen has its account data before the
        // amount is typed.
        waitText(input, "3,000.00");
        ((EditText) input.findViewById(R.id.amount)).setText("1000");
        ((CheckBox) input.findViewById(R.id.check_box)).setChecked(true);
        Activity confirm = click(input, R.id.btn_next);
        assertEquals(OrderConfirmActivity_.class, confirm.getClass());
        ((EditText) confirm.findViewById(R.id.et_passwd)).setText(Users.TRADE_PASSWORD);
        // The fixture's trade password lets the copy go through; copyRules shows what a wrong one
        // does.
        Activity result = click(confirm, R.id.btn_next);
        assertEquals(CopyResultActivity_.class, result.getClass());
        assertTrue(visibleText(result), visibleText(result).contains("稳健先生"));

        // Job 6: copy assets, one master's copied positions and closed orders.
        Activity menu = launch(MyRecordActivity_.class, null);
        // The record menu is launched directly rather than through the main screen, and its copy
        // row leads to the copy assets.
        Activity assets = click(menu, R.id.ly_my_copy_master);
        assertEquals(ForcexAssetActivity_.class, assets.getClass());
        ListView masters = (ListView) assets.findViewById(R.id.detail_list);
        waitUntil(() -> rows(masters) == 1);
        // Copy equity near the $1000 copied, the free $2000 beside it, one row for the master.
        String overview = waitText(assets, "ID:M1001", "+199");
        // matches needs the whole text, so the screen text must start with an equity from 990.00
        // to 1009.99 on its own line, and (?s) lets .* cover the lines after it; for example,
        // 1003.50 followed by more lines passes, while 1010.00 fails.
        assertTrue(overview, overview.contains("稳健先生") && overview.contains("+199") && overview.matches("(?s)(99\\d|100\\d)\\.\\d\\d\n.*"));
        // Clicked at position 0 with no header offset, unlike the pull-to-refresh masters list in
        // masterFromMain.
        masters.performItemClick(null, 0, 0);
        Activity hold = follow(assets);
        assertEquals(MasterHoldAssetActivity_.class, hold.getClass());
        ListView positions = (ListView) hold.findViewById(R.id.detail_list);
        waitUntil(() -> rows(positions) == 2);
        String copied = rowsText(positions);
        assertTrue(copied, copied.contains("欧元/美元") && copied.contains("美元/日元"));
        // The holding profit shown is what the copy's positions add up to.
        double held = 0;
        for (int i = 0; i < rows(positions); i++) {
            // Each row view is built from the wrapped adapter, so rows that are not laid out on
            // screen are summed too.
            View row = ((HeaderViewListAdapter) positions.getAdapter()).getWrappedAdapter().getView(i, null, positions);
            held += Double.parseDouble(((TextView) row.findViewById(R.id.profit)).getText().toString());
        }
        // Locale.US keeps the decimal point a dot; for example, rows of 12.30 and -5.10 sum to
        // 7.2, formatted as 7.20, which must equal the screen's +7.20 once the plus sign is
        // removed.
        String holding = String.format(Locale.US, "%.2f", held);
        waitUntil(() -> text(hold, R.id.tv_totalProfitRate).length() > 0);
        assertEquals(holding, text(hold, R.id.tv_totalProfitRate).replace("+", ""));
        // This closed-orders screen stays alive; its list is pulled at the end of the test to see
        // the positions the stop closes.
        Activity closed = click(hold, R.id.list_reacord);
        assertEquals(ForcexHistoryOrderActivity_.class, closed.getClass());
        // Before the stop there are no closed orders, so the empty-list text is expected.
        assertTrue(waitText(closed, "暂无记录").contains("暂无记录"));

        // Job 9: stop copying: the estimate, the password, the status.
        Activity uncopy = click(hold, R.id.uncopyMaster);
        assertEquals(UnCopyMasterActivity_.class, uncopy.getClass());
        // Copied $1000, the open positions' profit, the master's share, what comes back.
        String estimate = waitText(uncopy, "稳健先生", "$ 1000.00", "$0.00");
        waitUntil(() -> text(uncopy, R.id.profit).length() > 0);
        // The profit on the stop screen must equal the total summed from the positions on the
        // previous screen, once the dollar sign is removed.
        assertEquals(holding, text(uncopy, R.id.profit).replace("$", ""));
        assertTrue(estimate, estimate.contains("$ 1000.00") && estimate.contains("$0.00"));
        ((EditText) uncopy.findViewById(R.id.et_passwd)).setText(Users.TRADE_PASSWORD);
        Activity status = click(uncopy, R.id.btn_next);
        assertEquals(UnCopyStatusActivity_.class, status.getClass());
        String done = visibleText(status);
        // The status screen must name the master and the 1000.00 that was copied.
        assertTrue(done, done.contains("稳健先生") && done.contains("1000.00"));
        // The copy's positions were closed: pulled down, the master's closed orders list them.
        PullToRefreshListView closedList = (PullToRefreshListView) closed.findViewById(R.id.expand_list);
        // Pulling down by 600 pixels reloads the closed-orders screen kept from earlier, now that
        // the stop has closed the copy's two positions.
        pull(closedList, 600);
        waitUntil(() -> rows(closedList.getRefreshableView()) == 2);
        assertEquals(2, rows(closedList.getRefreshableView()));
    }

    @Test
    public void copyRules_loginMinimumBalanceAndPassword() throws Exception {
        // While logged out, the copy button opens the login screen instead of the amount input.
        prefs.LoginState().put(false);
        Activity detail = masterFromMain("日元专家");
        assertEquals(AccountLogicActivity_.class, click(detail, R.id.ly_copy).getClass());

        // A balance of 800 sits between the master's 500 minimum and the 900 tried below, so each
        // check can be reached on its own.
        forexUser("13900000802", 800);
        Activity again = masterFromMain("日元专家");
        Activity input = click(again, R.id.ly_copy);
        waitText(input, "800.00");
        ((EditText) input.findViewById(R.id.amount)).setText("300");
        ((CheckBox) input.findViewById(R.id.check_box)).setChecked(true);
        // performClick is used instead of click because this step should raise a dialog and open
        // no screen.
        input.findViewById(R.id.btn_next).performClick();
        // 300 is below the 500 minimum.
        assertEquals("小于起跟金额:500", dialogText());
        ((EditText) input.findViewById(R.id.amount)).setText("900");
        input.findViewById(R.id.btn_next).performClick();
        // 900 clears the minimum but exceeds the 800 balance.
        assertEquals("账户余额不足,请充值", dialogText());
        ((EditText) input.findViewById(R.id.amount)).setText("600");
        // 600 passes both checks, so the confirm screen opens.
        Activity confirm = click(input, R.id.btn_next);
        ((EditText) confirm.findViewById(R.id.et_passwd)).setText("999999");
        // The typed password differs from the fixture's, so the server answers with the
        // wrong-password dialog.
        confirm.findViewById(R.id.btn_next).performClick();
        waitUntil(() -> dialogText().equals("交易密码错误"));
        assertEquals("交易密码错误", dialogText());
        // The confirm screen stays open after the refusal.
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void stopCopyRules_assetsRefreshAndWrongPasswordKeepsTheCopy() throws Exception {
        // A balance of 5000 covers both copies, 1000 and 500.
        forexUser("13900000901", 5000);
        // This copy is made through the server endpoints, not through the screens.
        copy("M1001", "1000");
        Activity menu = launch(MyRecordActivity_.class, null);
        Activity assets = click(menu, R.id.ly_my_copy_master);
        ListView masters = (ListView) assets.findViewById(R.id.detail_list);
        waitUntil(() -> rows(masters) == 1);
        // A copy made elsewhere shows up on the open overview: it refreshes by itself.
        copy("M1002", "500");
        // The second copy, made while the overview is open, must reach it without any action on
        // the screen.
        waitUntil(() -> rows(masters) == 2);
        assertEquals(2, rows(masters));
        assertTrue(rowsText(masters).contains("趋势猎手"));

        masters.performItemClick(null, 0, 0);
        Activity hold = follow(assets);
        Activity uncopy = click(hold, R.id.uncopyMaster);
        // Waiting for the zero values makes sure the estimate has loaded before the password is
        // typed.
        waitText(uncopy, "$0.00");
        ((EditText) uncopy.findViewById(R.id.et_passwd)).setText("135799");
        uncopy.findViewById(R.id.btn_next).performClick();
        waitUntil(() -> dialogText().equals("交易密码错误"));
        assertEquals("交易密码错误", dialogText());
        // Permission intents are dropped so that the null check below sees only real screens.
        skipPermissionRequests(uncopy);
        // No screen was started: the wrong password does not lead on to the status screen.
        assertEquals(null, shadowOf(uncopy).peekNextStartedActivity());
        waitUntil(() -> rows(masters) == 2);
        // Both copies are still in the overview after the refused stop.
        assertEquals("both copies still stand", 2, rows(masters));
    }
}
