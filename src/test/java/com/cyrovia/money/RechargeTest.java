/*
 * Robolectric tests of the RMB recharge flow. The flow runs from the select screen to the recharge
 * screen (amount, bound card, agreement box), then the confirm screen (trade password), then the
 * SMS step, ending on the fail or success screen. toSmsStep drives the shared path to the SMS step
 * and returns it. The first test fails an unpaid payment, retries from the fail screen with a new
 * code, then succeeds once the test server marks payments paid, and checks the new balance. The
 * second checks the client's amount and password rules, the server's maximum and wrong-password
 * answers, and the status-based routing. afterTapGuard comes before taps that follow each other
 * quickly, so the app's double-tap guard does not drop them.
 */
package com.cyrovia.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.Users;
import com.cyrovia.activity.asset.BalanceActivity_;
import com.cyrovia.activity.trade.FailActivity_;
import com.cyrovia.activity.trade.RechargeActivity_;
import com.cyrovia.activity.trade.RechargeConfirmActivity_;
import com.cyrovia.activity.trade.RechargeadvanceActiviy_;
import com.cyrovia.activity.trade.SelectRechargeActivity_;
import com.cyrovia.activity.trade.SuccessActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends MoneyTestSupport {

    /** Choose RMB, an amount on the bound card, confirm with the trade password: the SMS step. */
    static Activity toSmsStep(Activity select, String amount) throws Exception {
        // The RMB row starts the recharge screen, and follow returns the started activity, whose
        // class is asserted.
        select.findViewById(R.id.rl_rmb).performClick();
        Activity recharge = follow(select);
        assertEquals(RechargeActivity_.class, recharge.getClass());
        TextView card = recharge.findViewById(R.id.tv_bankname);
        // The bank name is filled in once the bound card has loaded, so the test waits for any
        // text before checking the bank's prefix.
        idleUntil(() -> card.getText().length() > 0);
        assertTrue(card.getText().toString(), card.getText().toString().startsWith("中国工商银行"));
        type((EditText) recharge.findViewById(R.id.et_totalmoney), amount);
        ((CheckBox) recharge.findViewById(R.id.chx_agreed)).setChecked(true);
        afterTapGuard();
        recharge.findViewById(R.id.btn_next).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so follow can still take it on
        // the next line.
        idleUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        Activity confirm = follow(recharge);
        assertEquals(RechargeConfirmActivity_.class, confirm.getClass());
        // The confirm page shows the amount with two decimals, so 500 shows as 500.00.
        assertTrue(visibleText(confirm).contains(amount + ".00"));
        type((EditText) confirm.findViewById(R.id.trade_password), Users.TRADE_PASSWORD);
        afterTapGuard();
        confirm.findViewById(R.id.btn_next).performClick();
        // The confirm page finishes when it moves on to the SMS step, so its finishing is the
        // signal to follow it.
        idleUntil(() -> confirm.isFinishing());
        Activity sms = follow(confirm);
        assertEquals(RechargeadvanceActiviy_.class, sms.getClass());
        return sms;
    }

    /** J6: unpaid, the fail screen's retry sends a new code; paid, success and the balance grows. */
    @Test
    public void rechargeFailsUnpaidThenRetriesAndSucceeds() throws Exception {
        String phone = "13800060001";
        // The balance starts at 0, so the final usable amount equals the 500 recharged.
        Users.investor(server, prefs, phone, 0);
        Activity select = launch(SelectRechargeActivity_.class, null);
        Activity sms = toSmsStep(select, "500");
        // The test reads the code the server last issued for this phone, not one shown on screen.
        String first = server.lastSmsCode(phone);
        type((EditText) sms.findViewById(R.id.et_verify_phone), first);
        afterTapGuard();
        sms.findViewById(R.id.btn_commit).performClick();
        // While payments are unpaid, the commit ends in a failure toast and the SMS step moves on
        // to the fail screen.
        idleUntil(() -> toastText().startsWith("充值失败"));
        assertEquals("充值失败银行未完成扣款，支付失败", toastText());
        Activity fail = follow(sms);
        assertEquals(FailActivity_.class, fail.getClass());

        // Retry makes the server issue a new code. The fail screen then finishes with RESULT_OK
        // and an order number in its result intent.
        fail.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> fail.isFinishing());
        String second = server.lastSmsCode(phone);
        assertEquals(Activity.RESULT_OK, shadowOf(fail).getResultCode());
        assertTrue(shadowOf(fail).getResultIntent().getStringExtra("orderNo") != null);
        // The fail screen's result code and intent are handed to the SMS step by hand, as
        // onActivityResult would receive them.
        shadowOf(sms).receiveResult(new Intent(sms, FailActivity_.class), shadowOf(fail).getResultCode(), shadowOf(fail).getResultIntent());
        // Payments count as paid only for the second commit. The finally resets the flag, so a
        // failure here cannot leave paid payments for later tests.
        server.setPaymentsPaidForTest(true);
        try {
            type((EditText) sms.findViewById(R.id.et_verify_phone), second);
            afterTapGuard();
            sms.findViewById(R.id.btn_commit).performClick();
            idleUntil(() -> sms.isFinishing());
        } finally {
            server.setPaymentsPaidForTest(false);
        }
        Activity success = follow(sms);
        assertEquals(SuccessActivity_.class, success.getClass());
        assertTrue(visibleText(success).contains("充值成功"));
        Activity balance = launch(BalanceActivity_.class, null);
        // idleFor runs the work already scheduled. idleUntil then waits for the usable amount to
        // reach 500.00, which is 0 plus the 500 recharged.
        idleFor(400);
        idleUntil(() -> ((TextView) balance.findViewById(R.id.usable_amount)).getText().toString().equals("500.00"));
        assertEquals("500.00", ((TextView) balance.findViewById(R.id.usable_amount)).getText().toString());
    }

    /** The amount and password rules of the recharge screens, and the server's checks. */
    @Test
    public void rechargeRulesAndErrors() throws Exception {
        String phone = "13800060002";
        Users.investor(server, prefs, phone, 0);
        Activity select = launch(SelectRechargeActivity_.class, null);
        select.findViewById(R.id.rl_rmb).performClick();
        Activity recharge = follow(select);
        idleUntil(() -> ((TextView) recharge.findViewById(R.id.tv_bankname)).getText().length() > 0);
        EditText amount = recharge.findViewById(R.id.et_totalmoney);
        // Each case pairs an amount with the dialog it must produce: empty, 300 with the box
        // unchecked, 50 below the 100 minimum, and a lone dot treated as below the minimum.
        String[][] cases = {{"", "请填写充值金额"}, {"300", "用户协议未勾选"}, {"50", "单笔充值金额最低100元"}, {".", "单笔充值金额最低100元"}};
        for (String[] c : cases) {
            type(amount, c[0]);
            ((CheckBox) recharge.findViewById(R.id.chx_agreed)).setChecked(!c[1].equals("用户协议未勾选"));
            afterTapGuard();
            recharge.findViewById(R.id.btn_next).performClick();
            assertEquals(c[1], dialogText());
        }
        // 60000 passes the recharge screen's checks. The 50000 maximum is reported only after
        // confirming with the correct password.
        type(amount, "60000");
        afterTapGuard();
        recharge.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        Activity confirm = follow(recharge);
        EditText password = confirm.findViewById(R.id.trade_password);
        // A three-character password is refused at once with a length message.
        type(password, "123");
        afterTapGuard();
        confirm.findViewById(R.id.btn_next).performClick();
        assertEquals("交易密码长度不正确。", dialogText());
        type(password, Users.TRADE_PASSWORD);
        afterTapGuard();
        confirm.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> dialogText().contains("最高"));
        assertEquals("单笔充值金额最高50000元", dialogText());
        // With the same over-limit amount, a wrong six-digit password brings the password error
        // instead of the maximum message.
        type(password, "999999");
        afterTapGuard();
        confirm.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> dialogText().equals("交易密码错误"));
        assertEquals("交易密码错误", dialogText());

        // The user's status routes the choice before the recharge screen.
        prefs.UserStatus().put(3);
        // At status 3 the RMB row opens the bank binding screen instead of the recharge screen.
        // The class is compared by its name string.
        select.findViewById(R.id.rl_rmb).performClick();
        assertEquals("com.cyrovia.activity.account.SetBankID_", shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }
}
