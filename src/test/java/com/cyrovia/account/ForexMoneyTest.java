/*
 * Drives the forex deposit and withdrawal screens end to end against the test server. investor
 * seeds a user with a bound card, a forex account and RMB. deposit walks the recharge screen and,
 * when given a password, its confirm screen. forexBalance reads both balances straight from the
 * server, so each step is checked outside the UI. The single test runs its steps in order, and
 * each later balance assertion depends on the deposits before it.
 */
package com.cyrovia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.cyrovia.R;
import com.cyrovia.Users;
import com.cyrovia.activity.account.forex.ForexRechargeActivity_;
import com.cyrovia.activity.account.forex.ForexRechargeConfirmActiivty_;
import com.cyrovia.activity.account.forex.ForexWithDrawActivity_;
import com.cyrovia.activity.trade.ExtractSuccessActivity_;
import com.cyrovia.activity.trade.SuccessActivity_;
import com.cyrovia.util.ServerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Job 10: forex deposit (amount, then trade password) and forex withdrawal (amount and rate, then password). */
@RunWith(RobolectricTestRunner.class)
public class ForexMoneyTest extends AccountTestBase {

    /** A user with a bound card, a forex account and RMB on the usable balance (recharged, paid). */
    private void investor(String phone, double rmb) {
        Users.user(server, prefs, phone, 3);
        Users.bindCard(server, prefs, "cmb", "6225880000003333");
        Users.forexAccount(server, prefs, 0);
        Users.recharge(server, prefs, rmb);
    }

    private String forexBalance() {
        String account = Users.call(h -> ServerApi.getAccount(prefs, h));
        Object balance = ((Map<?, ?>) Users.ok(Users.call(h -> ServerApi.getForexAccount(prefs, Users.json(h))))).get("balance");
        // Joins the forex balance with the RMB usableAmount cut out of the raw account JSON by
        // regex, e.g. "200.0 usable:1620.0", so one string assertion checks both accounts.
        return balance + " usable:" + account.replaceAll(".*\"usableAmount\":([0-9.]+).*", "$1");
    }

    private Activity deposit(String rmb, String password) {
        Activity recharge = launch(ForexRechargeActivity_.class, new Intent());
        android.widget.TextView balance = (android.widget.TextView) recharge.findViewById(R.id.tv_rmb_accout);
        // The rate answer is followed by the balance answer; the balance field is empty until it arrives.
        idleUntil(() -> visibleText(recharge).contains("入金汇率:6.90000") && balance.getText().length() > 0);
        type(recharge, R.id.et_amout, rmb);
        ((CheckBox) recharge.findViewById(R.id.chx_agreed)).setChecked(true);
        ShadowToast.reset();
        recharge.findViewById(R.id.btn_next).performClick();
        // A null password stops on the recharge screen, for amounts that screen itself rejects
        // with a dialog.
        if (password == null) {
            return recharge;
        }
        Activity confirm = open(recharge, ForexRechargeConfirmActiivty_.class);
        type(confirm, R.id.et_trade_password, password);
        // Clears ClickGuard's last click so the confirm click is not dropped as a repeat of the
        // next click made just before.
        userPause();
        confirm.findViewById(R.id.btn_next).performClick();
        return confirm;
    }

    @Test
    public void job10_forexDepositPendsUnpaidAndCreditsWhenPaidAndWithdrawalPaysOut() throws Exception {
        investor("13800000110", 3000);
        Activity small = deposit("500", null);
        // At the shown rate of 6.9, 500 RMB is about 72.5 USD, which is under the 100 USD minimum.
        assertTrue(dialogText(), dialogText().contains("最小充值金额100美元"));
        deposit("6900", null);
        // 6900 RMB is 1000 USD, more than the 3000 RMB balance can pay.
        assertTrue(dialogText(), dialogText().contains("人民币账户余额小于最大充值金额"));

        // 690 RMB is exactly 100 USD; payments are not yet marked paid, so this order only pends.
        Activity pending = deposit("690", Users.TRADE_PASSWORD);
        idleUntil(() -> "订单提交成功,返回结果查询中".equals(ShadowToast.getTextOfLatestToast()));
        idleFor(3100);
        // Even past 3 s the confirm screen stays open, and neither balance has moved.
        assertTrue(!pending.isFinishing());
        assertEquals("0.0 usable:3000.0", forexBalance());

        // From here the server treats payments as paid; the finally block turns this off again
        // even if the success screen never appears.
        server.setPaymentsPaidForTest(true);
        try {
            Activity paid = deposit("1380", Users.TRADE_PASSWORD);
            awaitStarted(paid, SuccessActivity_.class);
        } finally {
            server.setPaymentsPaidForTest(false);
        }
        // 1380 RMB buys 200 USD; the pending 690 was never taken, so usable RMB is 3000 - 1380 =
        // 1620.
        assertEquals("200.0 usable:1620.0", forexBalance());

        Activity withdraw = launch(ForexWithDrawActivity_.class, new Intent());
        idleUntil(() -> visibleText(withdraw).contains("6225880000003333") && visibleText(withdraw).contains("200"));
        String shown = visibleText(withdraw);
        assertTrue(shown, shown.contains("出金汇率:6.85000") && shown.contains("招商银行") && shown.contains("200"));
        type(withdraw, R.id.et_bank_addr, "深圳南山支行");
        type(withdraw, R.id.et_amount, "1000");
        type(withdraw, R.id.et_passwd, Users.TRADE_PASSWORD);
        withdraw.findViewById(R.id.btn_next).performClick();
        // 1000 USD exceeds the 200 USD forex balance.
        idleUntil(() -> dialogText().contains("外汇账户可用余额不足"));
        assertTrue(dialogText(), dialogText().contains("外汇账户可用余额不足"));
        ((android.widget.EditText) withdraw.findViewById(R.id.et_amount)).setText("50");
        withdraw.findViewById(R.id.btn_next).performClick();
        awaitStarted(withdraw, ExtractSuccessActivity_.class);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // Paying out 50 USD leaves 150 on the forex account and leaves the RMB balance untouched.
        assertEquals("150.0 usable:1620.0", forexBalance());
    }
}
