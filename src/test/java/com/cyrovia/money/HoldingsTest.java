/*
 * Checks three asset screens against holdings made on the test server: fixed-income holdings
 * grouped by product, index profit by product, and the paged order records. Each test buys or
 * withdraws through Users first, and the index test also closes the trading day twice. The test
 * then opens the screen and polls until its rows appear.
 */
package com.cyrovia.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.Users;
import com.cyrovia.activity.asset.HoldAssetActivity_;
import com.cyrovia.activity.asset.HoldAssetDetailActivity_;
import com.cyrovia.activity.asset.TradeRecordActivity_;
import com.cyrovia.server.IndexEndpoints;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HoldingsTest extends MoneyTestSupport {

    /** J2: the fixed-income holdings, one row per product, with the principal and profit summed. */
    @Test
    public void fixedIncomeHoldingsByProduct() throws Exception {
        Users.investor(server, prefs, "13800020001", 20000);
        Activity holdings = launch(HoldAssetActivity_.class, null);
        // The screen first shows its empty state; the three purchases below must then be picked up
        // by a pull refresh.
        idleUntil(() -> visibleText(holdings).contains("暂无"));
        Users.buy(prefs, "1", "1000");
        Users.buy(prefs, "2", "2000");
        // The second purchase of product 1 joins the first, giving two rows of 1500 and 2000, with
        // 3500 principal in total and no profit yet.
        Users.buy(prefs, "1", "500");
        pull((PullToRefreshScrollView) holdings.findViewById(R.id.expand_list), false);
        LinearLayout rows = holdings.findViewById(R.id.detail_list);
        idleUntil(() -> rows.getChildCount() == 2);
        String screen = visibleText(holdings);
        assertTrue(screen, screen.contains("稳盈30天") && screen.contains("1500.00元"));
        assertTrue(screen, screen.contains("季季盈3个月") && screen.contains("2000.00元"));
        assertEquals("3500.00", ((TextView) holdings.findViewById(R.id.principal)).getText().toString());
        assertEquals("0.00", ((TextView) holdings.findViewById(R.id.total_profit)).getText().toString());
    }

    /** J3: the profit by product (index holdings), red when it is not negative. */
    @Test
    public void profitByProduct() throws Exception {
        Users.investor(server, prefs, "13800020002", 5000);
        Users.buyIndex(prefs, "101", "1000");
        Users.buyIndex(prefs, "201", "2000");
        IndexEndpoints.closeDayForTest(server);
        IndexEndpoints.closeDayForTest(server);
        Activity detail = launch(HoldAssetDetailActivity_.class, null);
        ListView list = ((PullToRefreshListView) detail.findViewById(R.id.expand_list)).getRefreshableView();
        idleUntil(() -> visibleText(detail).contains("中证500买涨"));
        String screen = visibleText(detail);
        assertTrue(screen, screen.contains("收益组成") && screen.contains("沪深300买涨") && screen.contains("元"));
        assertEquals(View.GONE, detail.findViewById(R.id.no_record).getVisibility());
        // Counts only record rows by subtracting the header and footer views from the adapter's
        // count: two rows for the two index purchases.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    /** J4: the order records in pages of 20: load more at the last row, pull down to start again. */
    @Test
    public void orderRecordsPaged() throws Exception {
        Users.investor(server, prefs, "13800040001", 1000);
        // 21 withdrawals plus the deposit make 22 records, two more than a page of 20.
        for (int i = 1; i <= 21; i++) {
            Users.withdraw(prefs, String.valueOf(i));
        }
        Activity records = launch(TradeRecordActivity_.class, null);
        PullToRefreshListView refresh = records.findViewById(R.id.expand_list);
        ListView list = refresh.getRefreshableView();
        idleFor(400);
        idleFor(1100);
        // 20 + 2 is the first page's 20 records plus the two non-record entries the list's adapter
        // also counts.
        idleUntil(() -> !refresh.isRefreshing() && list.getAdapter().getCount() == 20 + 2);
        assertTrue(visibleText(records), visibleText(records).contains("交易记录") && visibleText(records).contains("提现"));
        // Scrolled to the last row; the list reports its scroll has come to rest.
        list.setSelection(list.getAdapter().getCount() - 1);
        idleFor(100);
        // Calling the listener with the idle state stands for the scroll coming to rest at the
        // last row, which loads the next page.
        refresh.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idleUntil(() -> list.getAdapter().getCount() == 22 + 2);
        // All 22 records are now shown.
        assertEquals(22 + 2, list.getAdapter().getCount());
        list.smoothScrollToPosition(0);
        // Scrolls back to the top and waits; a pull down then restarts from page one with 20
        // records.
        idleFor(3000);
        pull(refresh, false);
        idleFor(1100);
        idleUntil(() -> list.getAdapter().getCount() == 20 + 2);
        assertEquals(20 + 2, list.getAdapter().getCount());
    }
}
