/*
 * Tests the forex records screens, reached from the main screen through the account tab and the
 * forex account. The main test opens and closes 22 orders, then checks that the closed-order list
 * loads them in pages, that a failed page load can be retried, and that the asset record shows the
 * deposit. A second test checks that an account with no records shows the empty-list text on both
 * screens.
 */
package com.cyrovia.forex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.forexproduct.account.AssetRecordActivity_;
import com.cyrovia.forexproduct.account.ForexAccountActivity_;
import com.cyrovia.forexproduct.account.HistoryOrderActivity_;
import com.cyrovia.forexproduct.account.MyRecordActivity_;
import com.cyrovia.server.ForexEndpoints;
import com.cyrovia.webapi.ApiConfig;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the records menu, the asset record and the closed orders, paged. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends ForexTestBase {

    /** Main screen, account tab, forex account, then its "记录" button. */
    private Activity recordMenuFromMain() throws Exception {
        Activity main = launch(MainActivity_.class, null);
        main.findViewById(R.id.id_tab_bottom_account).performClick();
        // The pauses give the tab switch and the account screen time to load. The wait for the
        // label makes sure the records button is on screen before it is clicked.
        idleFor(100);
        main.findViewById(R.id.ly_forex_account).performClick();
        Activity account = follow(main);
        assertEquals(ForexAccountActivity_.class, account.getClass());
        idleFor(400);
        idleUntil(() -> visibleText(account).contains("记录"));
        account.findViewById(R.id.list_reacord).performClick();
        return follow(account);
    }

    @Test
    public void job5_recordMenuAssetRecordAndClosedOrdersPaged() throws Exception {
        forexUser("13900000501", 10000);
        // Funding 500 is the deposit the asset record later shows as $500.00.
        ForexEndpoints.fundForTest(server, "13900000501", 500);
        // The symbol is USDJPY when i is a multiple of 3 (0, 3, …, 21), which gives 8 USDJPY and
        // 14 EURUSD orders. Both symbols therefore appear among the first 20 rows checked below.
        for (int i = 0; i < 22; i++) {
            String ticket = open(i % 2 == 0 ? "1" : "0", i % 3 == 0 ? "USDJPY" : "EURUSD", "0.01").getResult().getTicket();
            close(ticket);
        }
        Activity menu = recordMenuFromMain();
        assertEquals(MyRecordActivity_.class, menu.getClass());

        menu.findViewById(R.id.ly_history_order).performClick();
        Activity orders = follow(menu);
        assertEquals(HistoryOrderActivity_.class, orders.getClass());
        PullToRefreshListView orderList = (PullToRefreshListView) orders.findViewById(R.id.expand_list);
        // The 22 closed orders come in two pages, 20 on the first and 2 on the second.
        idleUntil(() -> rows(orderList.getRefreshableView()) == 20);
        assertEquals("first page", 20, rows(orderList.getRefreshableView()));
        String shown = waitText(orders, "手动平仓", "$-");
        assertTrue(shown, shown.contains("手动平仓"));
        String rowsText = rowsText(orderList.getRefreshableView());
        assertTrue(rowsText, rowsText.contains("美元/日元") && rowsText.contains("欧元/美元"));
        // the screen's own refresh, 300 ms after it opens, is over
        idleFor(300);
        idleUntil(() -> !orderList.isRefreshing());
        // a pull-up whose request fails: the next one asks for that page again
        ApiConfig.setApiBaseUrl(prefs.LocalServerUrl().get() + "/gone?");
        pull(orderList, -600);
        idleUntil(() -> !orderList.isRefreshing());
        assertEquals("网络连接失败。", ShadowToast.getTextOfLatestToast());
        ApiConfig.setApiBaseUrl(prefs.LocalServerUrl().get());
        pull(orderList, -600);
        // 22 rows means the 20 already shown plus the 2 still missing, so the retry asked for the
        // second page and added it to the list.
        idleUntil(() -> rows(orderList.getRefreshableView()) == 22);
        assertEquals("second page appended", 22, rows(orderList.getRefreshableView()));

        menu.findViewById(R.id.ly_asset_record).performClick();
        Activity assets = follow(menu);
        assertEquals(AssetRecordActivity_.class, assets.getClass());
        PullToRefreshListView assetList = (PullToRefreshListView) assets.findViewById(R.id.recordListView);
        // The asset list is expected to hold 2 rows for this account, one of them the 500 deposit.
        waitUntil(() -> rows(assetList.getRefreshableView()) == 2);
        assertEquals(2, rows(assetList.getRefreshableView()));
        String text = waitText(assets, "入金", "$500.00");
        assertTrue(text, text.contains("入金") && text.contains("$500.00"));
    }

    @Test
    public void recordRules_emptyListsShowNoRecord() throws Exception {
        // With a zero amount and no orders opened, both lists come back empty.
        forexUser("13900000502", 0);
        Activity menu = recordMenuFromMain();
        menu.findViewById(R.id.ly_history_order).performClick();
        Activity orders = follow(menu);
        assertTrue(waitText(orders, "暂无记录").contains("暂无记录"));
        menu.findViewById(R.id.ly_asset_record).performClick();
        Activity assets = follow(menu);
        String shown = waitText(assets, "暂无记录");
        assertTrue(shown, shown.contains("暂无记录"));
    }
}
