/*
 * Drives the index-product screens end to end under Robolectric. Each test seeds an investor,
 * purchases and day closes through Users and IndexEndpoints, then clicks through the real
 * activities, picking up each launched screen with follow. It checks both the text each screen
 * shows and the records the server side holds afterwards. idleUntil loops wait for asynchronous
 * loads before any text is read. Every test registers its own phone number, so accounts never mix
 * between tests.
 */
package com.cyrovia.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.Users;
import com.cyrovia.activity.trade.SuccessActivity_;
import com.cyrovia.index.asset.MarginDetailActivity_;
import com.cyrovia.index.trade.AddDepositActivity_;
import com.cyrovia.index.trade.InputBuyAmountActivity_;
import com.cyrovia.index.trade.InputShuhuiActivty_;
import com.cyrovia.index.trade.OrderConfirmActivity_;
import com.cyrovia.index.trade.RedemptionActivty_;
import com.cyrovia.index.trade.UnconfirmedOrdersActivity_;
import com.cyrovia.money.MoneyTestSupport;
import com.cyrovia.server.IndexEndpoints;
import com.cyrovia.util.ServerApi;
import com.cyrovia.view.PeopleNumIndicator;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** One test per job of issue 19, each through the real screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class IndexJobsTest extends IndexTestBase {

    /** Job 1: the holdings overview (two holdings, one with a pending purchase) and a margin detail. */
    @Test
    public void holdingsOverviewAndMarginDetail() throws Exception {
        // The 2000 and 3000 bought before the close settle; the 1000 bought on product 101 after
        // it stays pending, so the margin detail shows 2000.00 balance with 1000.00 in transit.
        Users.investor(server, prefs, "13800190001", 20000);
        Users.buyIndex(prefs, "101", "2000");
        Users.buyIndex(prefs, "201", "3000");
        IndexEndpoints.closeDayForTest(server);
        Users.buyIndex(prefs, "101", "1000");

        // The 沪深300 row's principal reads 3000.00: the settled 2000 plus the pending 1000 on
        // product 101.
        Activity assets = holdings();
        String text = visibleText(assets);
        assertTrue(text.contains("沪深300买涨\n本金(元)\n日收益(元)\n累计收益(元)\n3000.00"));
        assertTrue(text.contains("中证500买涨"));

        // Item clicks go to the inner ListView returned by getRefreshableView, not to the
        // pull-to-refresh wrapper.
        ListView list = ((PullToRefreshListView) assets.findViewById(R.id.expand_list)).getRefreshableView();
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity detail = follow(assets);
        assertEquals(MarginDetailActivity_.class, detail.getClass());
        // Seeing the record line only proves the list loaded; the 1500 ms idle lets the balance
        // and in-transit views fill before the whole text is taken.
        idleUntil(() -> visibleText(detail).contains("申购保证金"));
        idleFor(1500);
        text = visibleText(detail);
        // Passing the screen text as the message shows what was actually drawn when the match
        // fails.
        assertTrue(text, text.contains("保证金余额(元)\n2000.00\n申购\n在途\n1000.00元"));
        assertTrue(text.contains("申购保证金\n+2000.00元"));
    }

    /** Job 1, paged: a pull up shows the next page of margin records, and none past the last. */
    @Test
    public void marginDetailPullUpShowsTheNextPage() throws Exception {
        // 21 purchases of 1000 use 21000 of the 25000 balance, so the records split into a first
        // page of 20 and a second page of 1.
        Users.investor(server, prefs, "13800190007", 25000);
        for (int i = 0; i < 21; i++) {
            Users.buyIndex(prefs, "101", "1000");
        }
        IndexEndpoints.closeDayForTest(server);
        Activity assets = holdings();
        ListView list = ((PullToRefreshListView) assets.findViewById(R.id.expand_list)).getRefreshableView();
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity detail = follow(assets);
        ListView records = (ListView) detail.findViewById(R.id.expand_list);
        idleUntil(() -> records.getAdapter() != null && records.getAdapter().getCount() == 20);
        PullToRefreshScrollView scroll = (PullToRefreshScrollView) detail.findViewById(R.id.scrollView);
        MoneyTestSupport.pull(scroll, true);
        // A count of 1, not 21, shows that the list replaces its rows with the new page rather
        // than appending them.
        idleUntil(() -> records.getAdapter().getCount() == 1);
        // A real sleep and a short idle let any late reply land, so the count checked afterwards
        // is final.
        Thread.sleep(500);
        idleFor(100);
        assertEquals("page 2 holds the 21st record", 1, records.getAdapter().getCount());
        // A pull past the last page must leave the one row in place and keep the empty-list view
        // hidden.
        MoneyTestSupport.pull(scroll, true);
        Thread.sleep(500);
        idleFor(100);
        assertEquals("no page past the last", 1, records.getAdapter().getCount());
        assertEquals(View.GONE, detail.findViewById(R.id.no_record).getVisibility());
    }

    /** Job 2: a holding that lost asks for margin; the amount is added with the trade password. */
    @Test
    public void addMargin() throws Exception {
        Users.investor(server, prefs, "13800190002", 10000);
        Users.buyIndex(prefs, "102", "2000");
        // Two closes on a buy-down holding bring its usable margin below the 2000 put in, so the
        // server flags it as needing more.
        IndexEndpoints.closeDayForTest(server);
        IndexEndpoints.closeDayForTest(server);
        Map<?, ?> before = (Map<?, ?>) heldOnServer().get(0);
        assertEquals(true, before.get("needAddMargin"));
        // The shortfall is the gap back to 2000; for example, a usable margin of 1850.0 gives
        // 150.00, which the deposit screen must show as its amount.
        double need = 2000 - (Double) before.get("usableMargin");

        Activity assets = holdings();
        assets.findViewById(R.id.btn_addMargin).performClick();
        Activity deposit = follow(assets);
        assertEquals(AddDepositActivity_.class, deposit.getClass());
        // totalAmount is filled by an asynchronous load, so the asserts below wait for it first.
        idleUntil(() -> ((TextView) deposit.findViewById(R.id.totalAmount)).length() > 0);
        assertEquals(String.format("%.2f", need), ((TextView) deposit.findViewById(R.id.amount)).getText().toString());
        // 8000.00 is the 10000 balance less the 2000 spent on the purchase.
        assertEquals("8000.00", ((TextView) deposit.findViewById(R.id.totalAmount)).getText().toString());
        ((TextView) deposit.findViewById(R.id.et_passwd)).setText(Users.TRADE_PASSWORD);
        deposit.findViewById(R.id.btn_next).performClick();
        // The success screen starts only after the server answers the deposit, hence the wait for
        // a started activity.
        idleUntil(() -> shadowOf(deposit).peekNextStartedActivity() != null);
        Activity success = follow(deposit);
        assertEquals(SuccessActivity_.class, success.getClass());
        assertTrue(visibleText(success).contains("追加成功"));

        Map<?, ?> after = (Map<?, ?>) heldOnServer().get(0);
        assertEquals(false, after.get("needAddMargin"));
        // The tolerance covers the shortfall having been rounded to two decimals before it was
        // paid in.
        assertEquals(2000.0, (Double) after.get("usableMargin"), 0.011);
    }

    /** Job 3: buy up from the product page: amount, coupon, order confirm, success; the holding appears. */
    @Test
    public void buyIndexProduct() throws Exception {
        Users.investor(server, prefs, "13800190003", 6000);
        Activity page = productPage("101", "102", "沪深300", "000300");
        PeopleNumIndicator people = page.findViewById(R.id.PeopleNumIndicator);
        int buyersBefore = people.getBuyUpCount();
        page.findViewById(R.id.ly_buyUp).performClick();
        Activity buy = follow(page);
        assertEquals(InputBuyAmountActivity_.class, buy.getClass());
        idleUntil(() -> ((TextView) buy.findViewById(R.id.balance)).length() > 0
                && visibleText(buy).contains("新手红包50元") && visibleText(buy).contains("元起购"));
        assertTrue(visibleText(buy).contains("1000元起购，每100元累加，最高限200000元"));
        ((TextView) buy.findViewById(R.id.amount)).setText("5000");
        // Entering 5000 gives an actual trade amount of 10000.00, twice the amount typed.
        assertEquals("10000.00", ((TextView) buy.findViewById(R.id.real_amout)).getText().toString());
        ((CheckBox) buy.findViewById(R.id.check_box)).setChecked(true);
        buy.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> shadowOf(buy).peekNextStartedActivity() != null);
        Activity confirm = follow(buy);
        assertEquals(OrderConfirmActivity_.class, confirm.getClass());
        String text = visibleText(confirm);
        assertTrue(text, text.contains("购买金额(元)\n5000.00\n实际交易金额(元)\n10000.00"));
        // The 50 new-user coupon lowers the payment from 5000.00 to 4950.00.
        assertTrue(text.contains("优惠券(元)\n50.00\n实付金额(元)\n4950.00"));
        ((TextView) confirm.findViewById(R.id.et_passwd)).setText(Users.TRADE_PASSWORD);
        confirm.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Activity success = follow(confirm);
        assertEquals(SuccessActivity_.class, success.getClass());
        assertTrue(visibleText(success).contains("申购成功"));

        Activity assets = holdings();
        assertTrue(visibleText(assets).contains("沪深300买涨\n本金(元)\n日收益(元)\n累计收益(元)\n5000.00"));
        Activity again = productPage("101", "102", "沪深300", "000300");
        // Reopening the page shows one more buy-up buyer, counting this purchase.
        assertEquals(buyersBefore + 1, ((PeopleNumIndicator) again.findViewById(R.id.PeopleNumIndicator)).getBuyUpCount());
    }

    /** Job 4: redeem, choosing one of two holdings, confirmed with the trade password. */
    @Test
    public void redeem() throws Exception {
        Users.investor(server, prefs, "13800190004", 10000);
        Users.buyIndex(prefs, "101", "1000");
        Users.buyIndex(prefs, "201", "4000");
        IndexEndpoints.closeDayForTest(server);

        Activity assets = holdings();
        assets.findViewById(R.id.btn_shuhui).performClick();
        // Position 1 picks the second holding, product 201, which heldOnServer lists at index 1.
        choose(1);
        Activity input = follow(assets);
        assertEquals(InputShuhuiActivty_.class, input.getClass());
        Map<?, ?> held = (Map<?, ?>) heldOnServer().get(1);
        assertEquals("201", held.get("productId"));
        assertTrue(visibleText(input).contains(String.format("可赎回份额:\n%.2f份", (Double) held.get("usableShare"))));
        ((TextView) input.findViewById(R.id.amount)).setText("5000");
        input.findViewById(R.id.btn_next).performClick();
        Activity confirm = follow(input);
        assertEquals(RedemptionActivty_.class, confirm.getClass());
        idleUntil(() -> ((TextView) confirm.findViewById(R.id.tv_redeemRate)).length() > 0);
        // The redeem rate loads asynchronously; waiting on tv_redeemRate keeps this match from
        // reading an empty field.
        assertTrue(visibleText(confirm).contains("赎回份额:\n5000.00\n赎回费率:\n0.60%"));
        ((TextView) confirm.findViewById(R.id.et_passwd)).setText(Users.TRADE_PASSWORD);
        confirm.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Activity success = follow(confirm);
        assertEquals(SuccessActivity_.class, success.getClass());
        assertTrue(visibleText(success).contains("赎回成功"));

        // A redemption lands among the unconfirmed orders with the share amount entered, 5000.0.
        Map<?, ?> order = (Map<?, ?>) unconfirmedOnServer().get(0);
        assertEquals("201", order.get("productId"));
        assertEquals(5000.0, order.get("amount"));
    }

    /** Job 5: the unconfirmed orders (in transit) and then the margin records of all products. */
    @Test
    public void unconfirmedOrders() throws Exception {
        Users.investor(server, prefs, "13800190005", 10000);
        Users.buyIndex(prefs, "101", "1000");
        // Only the 101 purchase settles before the close; the 2000 on 201 stays in transit
        // alongside the redemption of 500 shares of 101.
        IndexEndpoints.closeDayForTest(server);
        Users.buyIndex(prefs, "201", "2000");
        String orderNo = Users.orderNo(prefs);
        // The redemption goes straight through ServerApi rather than the screens, and Users.ok
        // fails the test if the server refuses it.
        Users.ok(Users.call(h -> ServerApi.redeem(prefs, orderNo, "101", "500", Users.TRADE_PASSWORD, h)));

        Activity assets = holdings();
        assets.findViewById(R.id.btn_unconfirm).performClick();
        Activity orders = follow(assets);
        assertEquals(UnconfirmedOrdersActivity_.class, orders.getClass());
        idleFor(300);
        idleUntil(() -> visibleText(orders).contains("申购保证金"));
        String text = visibleText(orders);
        Object confirmDate = ((Map<?, ?>) unconfirmedOnServer().get(0)).get("confirmDate");
        // confirmDate comes back as a Double of epoch milliseconds; formatted as yyyy-MM-dd in the
        // default zone, it matches the expected date on screen.
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(((Double) confirmDate).longValue());
        assertTrue(text, text.contains("在途交易\n沪深300买涨\n赎回\n500.00份\n预计确认时间\n" + date));
        assertTrue(text, text.contains("中证500买涨\n申购\n2000.00元"));
        // The margin records follow the orders: the settled 1000 deposit on 沪深300 leaves a balance
        // of 1000.00.
        assertTrue(text, text.contains("2000.00元\n预计确认时间\n" + date + "\n沪深300买涨\n申购保证金\n+1000.00元\n余额: 1000.00"));
    }

    /** Job 6: the product page draws the index and its figures; buying routes by login and status. */
    @Test
    public void productPage() throws Exception {
        // Logged out, a buy tap must route to the login screen before any status check.
        prefs.LoginState().put(false);
        Activity page = productPage("101", "102", "沪深300", "000300");
        assertTrue(chartPoints(page) > 0);
        assertTrue(visibleText(page).contains("日 买涨买跌实时数据"));
        assertTrue(((PeopleNumIndicator) page.findViewById(R.id.PeopleNumIndicator)).getBuyDownCount() >= 96);
        assertEquals("买涨", ((TextView) page.findViewById(R.id.tv_buyUp)).getText().toString());
        page.findViewById(R.id.ly_buyDown).performClick();
        assertEquals("com.cyrovia.activity.account.AccountLogicActivity_", next(page));

        Users.investor(server, prefs, "13800190006", 0);
        // With status 2 the tap goes to name identification, and with status 4 it goes on to the
        // purchase screen.
        prefs.UserStatus().put(2);
        page.findViewById(R.id.ly_buyDown).performClick();
        assertEquals("com.cyrovia.activity.account.NameidentificationAty_", next(page));
        prefs.UserStatus().put(4);
        page.findViewById(R.id.ly_buyDown).performClick();
        // getNextStartedActivity consumes the intent, unlike the peek used in the other tests.
        Intent buy = shadowOf(page).getNextStartedActivity();
        assertEquals(InputBuyAmountActivity_.class.getName(), buy.getComponent().getClassName());
        // The buy-down tap carries the second product id given to productPage, 102.
        assertEquals("102", buy.getStringExtra("productId"));
    }
}
