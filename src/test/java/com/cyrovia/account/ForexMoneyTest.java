package com.cyrovia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.cyrovia.R;
import com.cyrovia.activity.account.forex.ForexRechargeActivity_;
import com.cyrovia.activity.account.forex.ForexRechargeConfirmActiivty_;
import com.cyrovia.activity.account.forex.ForexWithDrawActivity_;
import com.cyrovia.activity.trade.ExtractSuccessActivity_;
import com.cyrovia.activity.trade.SuccessActivity_;
import com.cyrovia.bean.getCardsBean;
import com.cyrovia.bean.getOrderNoBean;
import com.cyrovia.bean.openForexBean;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.ServerApi;
import com.cyrovia.webapi.trade.bean.RechargeBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 10: forex deposit (amount, then trade password) and forex withdrawal (amount and rate, then password). */
@RunWith(RobolectricTestRunner.class)
public class ForexMoneyTest extends AccountTestBase {

    /** A user with a bound card, a forex account and RMB on the usable balance (recharged, paid). */
    private void investor(String phone, double rmb) {
        Session.registerAndLogin(server, prefs, phone, "abc123");
        Session.openAccount(server, prefs, "121212", "郑一", "110105198808081234");
        Session.bindCard(server, prefs, "cmb", "6225880000003333", "139" + phone.substring(3));
        String[] a = new String[1];
        ServerApi.forexSignup(prefs, new JsonResponseHandler<openForexBean>() {
            @Override
            public void onData(openForexBean data) {
                a[0] = data.getCode();
            }

            @Override
            public void onMessage(String msg) {
                a[0] = msg;
            }
        });
        Session.await(a);
        assertEquals("success", a[0]);
        String[] no = new String[1];
        ServerApi.getOrderNo(prefs, new JsonResponseHandler<getOrderNoBean>() {
            @Override
            public void onData(getOrderNoBean data) {
                no[0] = data.getResult().getOrderNo();
            }

            @Override
            public void onMessage(String msg) {
                no[0] = msg;
            }
        });
        Session.await(no);
        String[] cards = new String[1];
        ServerApi.getBankCards(prefs, Session.text(cards));
        Session.await(cards);
        RechargeBean bean = new RechargeBean();
        bean.setOrderNo(no[0]);
        bean.setOrderAmount(rmb);
        bean.setCardId(new Gson().fromJson(cards[0], getCardsBean.class).getResult().get(0).getCardId());
        bean.setTradePassword("121212");
        a[0] = null;
        ServerApi.deposit(prefs, bean, Session.text(a));
        Session.await(a);
        server.setPaymentsPaidForTest(true);
        try {
            a[0] = null;
            ServerApi.tradeAdvance(prefs, no[0], server.lastSmsCode("139" + phone.substring(3)), Session.text(a));
            Session.await(a);
            assertTrue(a[0], a[0].contains("\"success\""));
        } finally {
            server.setPaymentsPaidForTest(false);
        }
    }

    private String forexBalance() {
        String[] a = new String[1];
        ServerApi.getAccount(prefs, Session.text(a));
        Session.await(a);
        String[] f = new String[1];
        ServerApi.getForexAccount(prefs, new JsonResponseHandler<com.cyrovia.bean.foreign_exchange_accountBean>() {
            @Override
            public void onData(com.cyrovia.bean.foreign_exchange_accountBean data) {
                f[0] = String.valueOf(data.getResult().getBalance());
            }

            @Override
            public void onMessage(String msg) {
                f[0] = msg;
            }
        });
        Session.await(f);
        return f[0] + " usable:" + a[0].replaceAll(".*\"usableAmount\":([0-9.]+).*", "$1");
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
        if (password == null) {
            return recharge;
        }
        Activity confirm = open(recharge, ForexRechargeConfirmActiivty_.class);
        type(confirm, R.id.et_trade_password, password);
        userPause();
        confirm.findViewById(R.id.btn_next).performClick();
        return confirm;
    }

    @Test
    public void job10_forexDepositPendsUnpaidAndCreditsWhenPaidAndWithdrawalPaysOut() throws Exception {
        investor("13800000110", 3000);
        Activity small = deposit("500", null);
        assertTrue(dialogText(), dialogText().contains("最小充值金额100美元"));

        Activity pending = deposit("690", "121212");
        idleUntil(() -> "订单提交成功,返回结果查询中".equals(ShadowToast.getTextOfLatestToast()));
        idleFor(3100);
        assertTrue(!pending.isFinishing());
        assertEquals("0.0 usable:3000.0", forexBalance());

        server.setPaymentsPaidForTest(true);
        try {
            Activity paid = deposit("1380", "121212");
            awaitStarted(paid, SuccessActivity_.class);
        } finally {
            server.setPaymentsPaidForTest(false);
        }
        assertEquals("200.0 usable:1620.0", forexBalance());

        Activity withdraw = launch(ForexWithDrawActivity_.class, new Intent());
        idleUntil(() -> visibleText(withdraw).contains("6225880000003333") && visibleText(withdraw).contains("200"));
        String shown = visibleText(withdraw);
        assertTrue(shown, shown.contains("出金汇率:6.85000") && shown.contains("招商银行") && shown.contains("200"));
        type(withdraw, R.id.et_bank_addr, "深圳南山支行");
        type(withdraw, R.id.et_amount, "1000");
        type(withdraw, R.id.et_passwd, "121212");
        withdraw.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> dialogText().contains("外汇账户可用余额不足"));
        assertTrue(dialogText(), dialogText().contains("外汇账户可用余额不足"));
        ((android.widget.EditText) withdraw.findViewById(R.id.et_amount)).setText("50");
        withdraw.findViewById(R.id.btn_next).performClick();
        awaitStarted(withdraw, ExtractSuccessActivity_.class);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals("150.0 usable:1620.0", forexBalance());
    }
}
