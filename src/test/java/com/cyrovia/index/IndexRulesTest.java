/*
 * Checks the index trading screens' validation and error paths against the test server: buying
 * more from holdings, redeeming, adding margin, and the product page's sale state and status
 * routing. Most tests set up an investor with a starting balance and an index purchase through
 * Users, then call closeDayForTest on the server before opening any screen. Each rejected input is
 * read back through shown(), which takes the last dialog's message or else the last toast. Every
 * wrong-password step ends with a server-side check that nothing changed.
 */
package com.cyrovia.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.Users;
import com.cyrovia.index.trade.AddDepositActivity_;
import com.cyrovia.index.trade.InputBuyAmountActivity_;
import com.cyrovia.index.trade.InputShuhuiActivty_;
import com.cyrovia.index.trade.OrderConfirmActivity_;
import com.cyrovia.index.trade.RedemptionActivty_;
import com.cyrovia.server.IndexEndpoints;
import com.cyrovia.util.ServerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The rules and error paths the index jobs rest on, grouped by screen. */
@RunWith(RobolectricTestRunner.class)
public class IndexRulesTest extends IndexTestBase {

    /**
     * Types the amount, presses next and returns the message the screen showed, so each rule below
     * is one call. The field keeps its text until the next call overwrites it.
     */
    private static String tryAmount(Activity buy, String amount) {
        ((TextView) buy.findViewById(R.id.amount)).setText(amount);
        buy.findViewById(R.id.btn_next).performClick();
        return shown();
    }

    /** Buying more from the holdings: limits, step, balance, agreement, the coupon's minimum, a wrong password. */
    @Test
    public void buyRules() throws Exception {
        // Deposits 2500 and buys index product 101 for 1000, leaving 1500 usable, which the
        // balance field must show.
        Users.investor(server, prefs, "13800190011", 2500);
        Users.buyIndex(prefs, "101", "1000");
        IndexEndpoints.closeDayForTest(server);
        Activity assets = holdings();
        assets.findViewById(R.id.btn_add).performClick();
        Activity buy = follow(assets);
        assertEquals(InputBuyAmountActivity_.class, buy.getClass());
        // Waits until the balance has loaded, the minimum-purchase text is on screen and the
        // screen itself has checked the coupon box, so the rules below run against a loaded page
        // with a coupon applied.
        idleUntil(() -> ((TextView) buy.findViewById(R.id.balance)).length() > 0 && visibleText(buy).contains("元起购")
                && ((CheckBox) buy.findViewById(R.id.check_coupon)).isChecked());
        assertEquals("1500.00", ((TextView) buy.findViewById(R.id.balance)).getText().toString());
        // 900 is under the 1000 minimum and 60000 is over the single-order limit. 1050 breaks the
        // 100 step above the minimum, and 2000 exceeds the 1500 balance.
        assertEquals("单笔最低购买金额1000.0", tryAmount(buy, "900"));
        assertEquals("超过单笔最大限制", tryAmount(buy, "60000"));
        assertEquals("最低追加金额为： 100.0", tryAmount(buy, "1050"));
        assertEquals("账户余额不足，请充值！", tryAmount(buy, "2000"));
        assertEquals("请输入购买金额", tryAmount(buy, ""));
        ((CheckBox) buy.findViewById(R.id.check_box)).setChecked(false);
        assertEquals("合同协议未勾选", tryAmount(buy, "1000"));
        ((CheckBox) buy.findViewById(R.id.check_box)).setChecked(true);
        // With the agreement ticked again, 1000 passes every other rule, but the applied coupon
        // needs more than 5000.
        assertEquals("使用该优惠券购买金额必须大于5000", tryAmount(buy, "1000"));
        // Tapping the coupon text drops the coupon, after which 1000 is accepted.
        buy.findViewById(R.id.Coupon_textview).performClick();
        assertFalse(((CheckBox) buy.findViewById(R.id.check_coupon)).isChecked());
        tryAmount(buy, "1000");
        // The confirm screen can start after a server answer, so the test polls the
        // started-activity queue.
        idleUntil(() -> shadowOf(buy).peekNextStartedActivity() != null);
        Activity confirm = follow(buy);
        assertEquals(OrderConfirmActivity_.class, confirm.getClass());
        // With no coupon, the coupon line is empty and the amount paid is the full 1000.00.
        assertTrue(visibleText(confirm).contains("优惠券(元)\n实付金额(元)\n1000.00"));
        ((TextView) confirm.findViewById(R.id.et_passwd)).setText("000000");
        confirm.findViewById(R.id.btn_next).performClick();
        // The wrong-password message arrives after a server round trip, hence the poll.
        idleUntil(() -> "交易密码错误".equals(shown()));
        assertEquals("交易密码错误", shown());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        // The server still shows 1500 usable, so the rejected order took no money.
        assertEquals(1500.0, (Double) ((Map<?, ?>) Users.ok(Users.call(h -> ServerApi.getAccount(prefs, h)))).get("usableAmount"), 0.001);
    }

    /** Redeeming: more than the redeemable shares, zero, text, then a wrong trade password. */
    @Test
    public void redeemRules() throws Exception {
        // Deposits 3000 and puts 1000 into product 101. The redeemable shares are read from the
        // server, so the over-limit case is one share above whatever the server reports.
        Users.investor(server, prefs, "13800190012", 3000);
        Users.buyIndex(prefs, "101", "1000");
        IndexEndpoints.closeDayForTest(server);
        double shares = (Double) ((Map<?, ?>) heldOnServer().get(0)).get("usableShare");
        Activity assets = holdings();
        assets.findViewById(R.id.btn_shuhui).performClick();
        Activity input = follow(assets);
        assertEquals(InputShuhuiActivty_.class, input.getClass());
        ((TextView) input.findViewById(R.id.amount)).setText("abc");
        // Non-numeric text keeps next disabled instead of raising a message.
        assertFalse(input.findViewById(R.id.btn_next).isEnabled());
        ((TextView) input.findViewById(R.id.amount)).setText(String.valueOf(shares + 1));
        input.findViewById(R.id.btn_next).performClick();
        assertEquals("输入金额大于可用份额", shown());
        ((TextView) input.findViewById(R.id.amount)).setText("0");
        input.findViewById(R.id.btn_next).performClick();
        assertEquals("交易金额必须大于零。", shown());
        ((TextView) input.findViewById(R.id.amount)).setText("100");
        input.findViewById(R.id.btn_next).performClick();
        // 100 passes the checks and opens the redemption confirm screen.
        Activity confirm = follow(input);
        assertEquals(RedemptionActivty_.class, confirm.getClass());
        ((TextView) confirm.findViewById(R.id.et_passwd)).setText("246810");
        confirm.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> "交易密码错误".equals(shown()));
        assertEquals("交易密码错误", shown());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        // After the rejected password, no unconfirmed redemption order exists on the server.
        assertTrue(unconfirmedOnServer().isEmpty());
    }

    /** Adding margin: none needed, a short password, more than the balance, a wrong password. */
    @Test
    public void addMarginRules() throws Exception {
        // The whole 2000 deposit goes into product 102, so the usable balance is 0 when margin
        // later falls due.
        Users.investor(server, prefs, "13800190013", 2000);
        Users.buyIndex(prefs, "102", "2000");
        IndexEndpoints.closeDayForTest(server);
        Activity assets = holdings();
        assets.findViewById(R.id.btn_addMargin).performClick();
        // After one day's close, no holding needs margin yet and the button shows a message. After
        // the second close below, it opens the deposit screen instead.
        assertEquals("暂无产品需要追加保证金", shown());

        IndexEndpoints.closeDayForTest(server);
        assets = holdings();
        assets.findViewById(R.id.btn_addMargin).performClick();
        Activity deposit = follow(assets);
        assertEquals(AddDepositActivity_.class, deposit.getClass());
        idleUntil(() -> ((TextView) deposit.findViewById(R.id.totalAmount)).length() > 0);
        ((TextView) deposit.findViewById(R.id.et_passwd)).setText("12345");
        assertFalse(deposit.findViewById(R.id.btn_next).isEnabled());
        ((TextView) deposit.findViewById(R.id.et_passwd)).setText("123456");
        deposit.findViewById(R.id.btn_next).performClick();
        // With 0 usable, the margin cannot be paid.
        assertEquals("账户余额不足，请到我的账户充值。", shown());

        // Adds 500 and reopens the holdings, so the balance check passes and the password check is
        // reached.
        Users.recharge(server, prefs, 500);
        Activity again = holdings();
        again.findViewById(R.id.btn_addMargin).performClick();
        Activity second = follow(again);
        idleUntil(() -> ((TextView) second.findViewById(R.id.totalAmount)).length() > 0);
        ((TextView) second.findViewById(R.id.et_passwd)).setText("123456");
        second.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> "交易密码错误".equals(shown()));
        assertEquals("交易密码错误", shown());
        // The holding still needs margin on the server, so the rejected password changed nothing.
        assertEquals(true, ((Map<?, ?>) heldOnServer().get(0)).get("needAddMargin"));
    }

    /** The product page: a side not yet on sale, and the set-up screens for user status 1 and 3. */
    @Test
    public void productPageRules() throws Exception {
        Users.investor(server, prefs, "13800190014", 0);
        // 201 is passed as the buy-up side and 202 as the buy-down side; the assertions below show
        // 202 as sold out.
        Activity page = productPage("201", "202", "中证500", "000905");
        // the sold-out side's answer can come after the chart's
        waitFor(() -> !page.findViewById(R.id.ly_buyDown).isEnabled());
        assertEquals("买涨", ((TextView) page.findViewById(R.id.tv_buyUp)).getText().toString());
        assertEquals("已售罄", ((TextView) page.findViewById(R.id.tv_buydown)).getText().toString());
        assertFalse(page.findViewById(R.id.ly_buyDown).isEnabled());
        // Status 1 routes the buy-up tap to setting a trade password, and status 3 routes it to
        // binding a bank card. next() takes each started screen off the queue, so the second check
        // sees only its own.
        prefs.UserStatus().put(1);
        page.findViewById(R.id.ly_buyUp).performClick();
        assertEquals("com.cyrovia.activity.account.SettradePass_", next(page));
        prefs.UserStatus().put(3);
        page.findViewById(R.id.ly_buyUp).performClick();
        assertEquals("com.cyrovia.activity.account.SetBankID_", next(page));
    }
}
