/*
 * Walks a fixed-income purchase from the product detail page through the buy and confirm screens
 * to success, then checks the holdings and the server's balance. A second test feeds the buy
 * screen invalid amounts one at a time and reads each rejection from the dialog. It then covers a
 * wrong trade password, sold-out and presale products, and routing by status and login.
 * productDetail opens a product by id and waits until its yield rate is shown, so later reads see
 * a loaded page.
 */
package com.cyrovia.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.Users;
import com.cyrovia.activity.account.AccountLogicActivity_;
import com.cyrovia.activity.account.NameidentificationAty_;
import com.cyrovia.activity.asset.HoldAssetActivity_;
import com.cyrovia.activity.product.ProductDetailActivity_;
import com.cyrovia.activity.trade.BuyActivity_;
import com.cyrovia.activity.trade.OrderConfirmActivity_;
import com.cyrovia.activity.trade.SuccessActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BuyTest extends MoneyTestSupport {

    /**
     * Passes the product id as an int extra and returns only once the yield rate text is filled
     * in.
     */
    static Activity productDetail(int productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity_.class);
        intent.putExtra("productId", productId);
        Activity detail = launch(ProductDetailActivity_.class, intent);
        TextView rate = detail.findViewById(R.id.yieldRate);
        idleUntil(() -> rate.getText().length() > 0);
        return detail;
    }

    /** J5: detail and calculator, amount with the best coupon, confirm with the trade password, success. */
    @Test
    public void buyFixedProductWithCoupon() throws Exception {
        Users.investor(server, prefs, "13800050001", 10000);
        Activity detail = productDetail(1);
        assertTrue(visibleText(detail), visibleText(detail).contains("稳盈30天") && visibleText(detail).contains("6.50"));
        detail.findViewById(R.id.btn_counter).performClick();
        Dialog counter = ShadowDialog.getLatestDialog();
        type((EditText) counter.findViewById(R.id.amount), "10000");
        // 10000 at 6.50% for 30 days matches 10000 × 0.065 × 30 / 365 = 53.42.
        assertEquals("53.42", ((TextView) counter.findViewById(R.id.product_income)).getText().toString());
        counter.findViewById(R.id.btn_close).performClick();

        detail.findViewById(R.id.buy).performClick();
        Activity buy = follow(detail);
        assertEquals(BuyActivity_.class, buy.getClass());
        TextView coupon = buy.findViewById(R.id.coupon_info);
        // Waits for the coupon and the balance to load; the screen offers the 50 coupon that needs
        // 5000 without being asked.
        idleUntil(() -> coupon.getText().toString().contains("满5000元可用")
                && ((TextView) buy.findViewById(R.id.usable_amount)).getText().toString().equals("10000.00"));
        assertTrue(coupon.getText().toString().contains("新手红包50元"));
        type((EditText) buy.findViewById(R.id.amount), "6000");
        ((CheckBox) buy.findViewById(R.id.check_box)).setChecked(true);
        buy.findViewById(R.id.btn_next).performClick();
        Activity confirm = follow(buy);
        assertEquals(OrderConfirmActivity_.class, confirm.getClass());
        String order = visibleText(confirm);
        // 6000 less the 50 coupon leaves 5950 to pay.
        assertTrue(order, order.contains("稳盈30天") && order.contains("6000.00") && order.contains("5950.00"));

        type((EditText) confirm.findViewById(R.id.et_passwd), Users.TRADE_PASSWORD);
        confirm.findViewById(R.id.btn_next).performClick();
        // The success screen is taken from the queue only after the confirm screen finishes
        // following the server's answer.
        idleUntil(() -> confirm.isFinishing());
        Activity success = follow(confirm);
        assertEquals(SuccessActivity_.class, success.getClass());
        assertTrue(visibleText(success).contains("购买成功"));

        Activity holdings = launch(HoldAssetActivity_.class, null);
        idleUntil(() -> visibleText(holdings).contains("稳盈30天"));
        assertTrue(visibleText(holdings).contains("6000.00"));
        // The server's usable amount is 10000 − 5950 = 4050, so the coupon's 50 was not charged.
        assertTrue(Users.call(h -> com.cyrovia.util.ServerApi.getAccount(prefs, h)).contains("\"usableAmount\":4050.0"));
    }

    /** The amount rules in the order the buy screen checks them, and the server's own checks. */
    @Test
    public void buyRulesAndErrors() throws Exception {
        Users.investor(server, prefs, "13800050002", 1000);
        Activity detail = productDetail(1);
        detail.findViewById(R.id.buy).performClick();
        Activity buy = follow(detail);
        idleUntil(() -> ((TextView) buy.findViewById(R.id.coupon_info)).getText().toString().contains("满5000元可用")
                && ((TextView) buy.findViewById(R.id.usable_amount)).getText().length() > 0);
        EditText amount = buy.findViewById(R.id.amount);
        // Each row pairs an input with the dialog it must raise. Empty text and a lone dot count
        // as no amount, 50 is under the 100 minimum, 60000 is over the 50000 maximum and 150 is
        // off the 100 step. 200 passes those rules, but the agreement is still unticked.
        String[][] cases = {
                {"", "请填写购买金额"}, {".", "请填写购买金额"}, {"50", "起购金额为100.0元"}, {"60000", "最高金额为50000.0元"},
                {"150", "累加金额为100.0元"}, {"200", "合同协议未勾选"}};
        for (String[] c : cases) {
            type(amount, c[0]);
            afterTapGuard();
            buy.findViewById(R.id.btn_next).performClick();
            assertEquals(c[1], dialogText());
        }
        ((CheckBox) buy.findViewById(R.id.check_box)).setChecked(true);
        type(amount, "2000");
        afterTapGuard();
        buy.findViewById(R.id.btn_next).performClick();
        // 2000 exceeds the 1000 balance.
        assertEquals("账户可用余额不足，请到我的账户中心充值。", dialogText());
        type(amount, "500");
        afterTapGuard();
        buy.findViewById(R.id.btn_next).performClick();
        // 500 passes the balance check, but the coupon needs more than 5000. Tapping the coupon
        // box drops it, and the same 500 then goes through to confirm.
        assertEquals("使用该优惠券购买金额必须大于5000", dialogText());
        buy.findViewById(R.id.check_coupon).performClick();
        afterTapGuard();
        buy.findViewById(R.id.btn_next).performClick();
        Activity confirm = follow(buy);
        type((EditText) confirm.findViewById(R.id.et_passwd), "000000");
        confirm.findViewById(R.id.btn_next).performClick();
        // A wrong password shows a toast and leaves the confirm screen open.
        idleUntil(() -> toastText().equals("交易密码错误"));
        assertEquals("交易密码错误", toastText());
        assertFalse(confirm.isFinishing());

        // Sold out and not yet on sale; buying routes by login and status.
        Activity soldOut = productDetail(4);
        // Product 4 is sold out, so its buy button is disabled. Product 3 is not yet on sale and
        // shows a countdown in place of the button.
        assertEquals("已售罄", ((TextView) soldOut.findViewById(R.id.buy)).getText().toString());
        assertFalse(soldOut.findViewById(R.id.buy).isEnabled());
        Activity presale = productDetail(3);
        assertEquals(View.VISIBLE, presale.findViewById(R.id.layout_down_timer).getVisibility());
        assertEquals(View.GONE, presale.findViewById(R.id.buy).getVisibility());
        // Status 2 sends a buy tap on the first product's page to real-name verification. Being
        // logged out sends it to AccountLogicActivity_.
        prefs.UserStatus().put(2);
        detail.findViewById(R.id.buy).performClick();
        assertEquals(NameidentificationAty_.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        prefs.LoginState().put(false);
        detail.findViewById(R.id.buy).performClick();
        assertEquals(AccountLogicActivity_.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
