/*
 * Robolectric tests of withdrawing to the bound card. withdrawScreen goes from the select screen
 * to the withdraw screen and waits until the bank name has loaded; each test then works on that
 * screen. The first withdraws 300 of an 800 balance with the trade password, reaches the success
 * screen, and finds 500 usable and 300 unusable on the balance screen. The second checks the
 * messages for an empty, too large or lone-dot amount, then the server's wrong-password toast,
 * with the usable balance still 200 afterwards.
 */
package com.cyrovia.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.Users;
import com.cyrovia.activity.asset.BalanceActivity_;
import com.cyrovia.activity.trade.ExtractMoneyActivity_;
import com.cyrovia.activity.trade.ExtractSuccessActivity_;
import com.cyrovia.activity.trade.SelectExtractMoneyActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends MoneyTestSupport {

    static Activity withdrawScreen() throws Exception {
        Activity select = launch(SelectExtractMoneyActivity_.class, null);
        select.findViewById(R.id.rl_rmb).performClick();
        Activity extract = follow(select);
        assertEquals(ExtractMoneyActivity_.class, extract.getClass());
        // Waiting for the bank's prefix makes sure the bound card has loaded before any amount is
        // typed.
        idleUntil(() -> ((TextView) extract.findViewById(R.id.tv_bankname)).getText().toString().startsWith("中国工商银行"));
        return extract;
    }

    /** J7: amount against the balance and the bound card, order number, trade password, success. */
    @Test
    public void withdrawToBoundCard() throws Exception {
        Users.investor(server, prefs, "13800070001", 800);
        Activity extract = withdrawScreen();
        // The available amount is the 800 set up above, shown with two decimals.
        assertEquals("800.00", ((TextView) extract.findViewById(R.id.tv_accout)).getText().toString());
        type((EditText) extract.findViewById(R.id.et_get), "300");
        type((EditText) extract.findViewById(R.id.et_passwd), Users.TRADE_PASSWORD);
        // With both the amount and the password typed, the next button is enabled.
        assertTrue(extract.findViewById(R.id.btn_next).isEnabled());
        extract.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> shadowOf(extract).peekNextStartedActivity() != null);
        Activity success = follow(extract);
        assertEquals(ExtractSuccessActivity_.class, success.getClass());
        assertTrue(visibleText(success).contains("提现成功"));
        success.findViewById(R.id.btn_next).performClick();
        // One tap on the success button must finish both the success screen and the withdraw
        // screen.
        assertTrue(extract.isFinishing() && success.isFinishing());

        Activity balance = launch(BalanceActivity_.class, null);
        idleFor(400);
        idleUntil(() -> ((TextView) balance.findViewById(R.id.usable_amount)).getText().toString().equals("500.00"));
        // 800 - 300 leaves 500 usable, and the 300 withdrawn shows as the unusable amount.
        assertEquals("300.00", ((TextView) balance.findViewById(R.id.unusable_amount)).getText().toString());
    }

    /** An empty amount, more than the balance, and a wrong trade password (the server's answer). */
    @Test
    public void withdrawRulesAndErrors() throws Exception {
        Users.investor(server, prefs, "13800070002", 200);
        Activity extract = withdrawScreen();
        EditText amount = extract.findViewById(R.id.et_get);
        // The password is typed first so that each message below comes from the amount alone.
        type((EditText) extract.findViewById(R.id.et_passwd), "000000");
        extract.findViewById(R.id.btn_next).performClick();
        assertEquals("请填写充值金额", dialogText());
        // 200.01 is one cent more than the 200 balance.
        type(amount, "200.01");
        extract.findViewById(R.id.btn_next).performClick();
        assertEquals("提现金额不能大于帐户余额", dialogText());
        // A lone dot gets the same message as an empty amount.
        type(amount, ".");
        extract.findViewById(R.id.btn_next).performClick();
        assertEquals("请填写充值金额", dialogText());
        type(amount, "150");
        extract.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> toastText().equals("交易密码错误"));
        assertEquals("交易密码错误", toastText());
        // After the refused withdrawal, the server's account JSON still holds a usable amount of
        // 200.0.
        assertTrue(Users.call(h -> com.cyrovia.util.ServerApi.getAccount(prefs, h)).contains("\"usableAmount\":200.0"));
    }
}
