/*
 * Part of the server replacement: the forex account's money endpoints the account screens call
 * (forex/ForexRechargeActivity, ForexRechargeConfirmActiivty, ForexWithDrawActivity). A deposit
 * moves RMB from the usable balance into the forex account at the exchange rate; a withdrawal takes
 * USD out of the forex account to the user's bound card at the withdrawal rate. Both take the order
 * number /trade/getOrderNo issued and are recorded as orders that /trade/queryOrderStatus reads.
 * The payment step answers unpaid (order pending, nothing moves for a deposit) unless a test set paid.
 */
package com.cyrovia.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class ForexMoneyEndpoints {

    /** RMB per USD paid for a withdrawal: the bank buys USD below the rate it sells at. */
    static final double WITHDRAW_RATE = ForexEndpoints.USD_RATE - 0.05;

    private ForexMoneyEndpoints() {
    }

    static void register(AppServer s) {
        s.on("/forex/get_withdraw_rate", (p, u) -> WITHDRAW_RATE);
        s.on("/forex/check_user_card", (p, u) -> {
            AppServer.Account a = AppServer.session(u);
            if (a.cards.isEmpty()) {
                throw new AppServer.Fail("请先绑定银行卡");
            }
            Map<String, Object> card = a.cards.get(0);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("bank_name", card.get("bankName"));
            r.put("bank_addr", card.get("bankAddr"));
            r.put("card", card.get("cardNo"));
            return r;
        });
        s.on("/forex/deposit", (p, u) -> {
            AppServer.Account a = AppServer.session(u);
            double rmb = amount(p);
            AppServer.tradePassword(a, AppServer.need(p, "tradePassword"));
            ForexEndpoints forex = ForexEndpoints.of(s);
            forex.withdrawable(a); // fails without a forex account
            double usd = Math.floor(rmb / ForexEndpoints.USD_RATE * 100) / 100;
            if (usd < 100) {
                throw new AppServer.Fail("最小充值金额100美元");
            }
            if (rmb > a.balance + 1e-9) {
                throw new AppServer.Fail("人民币账户余额不足");
            }
            String no = MoneyEndpoints.takeOrderNo(s, a, p);
            boolean paid = s.paymentsPaid();
            if (paid) {
                a.balance = Math.round((a.balance - rmb) * 100) / 100.0;
                forex.deposit(a, usd, "入金");
            }
            MoneyEndpoints.addOrder(s, a, no, "5", "外汇充值", rmb, paid);
            return "true";
        });
        s.on("/forex/withdraw", (p, u) -> {
            AppServer.Account a = AppServer.session(u);
            double usd = amount(p);
            AppServer.tradePassword(a, AppServer.need(p, "tradePassword"));
            AppServer.need(p, "card");
            AppServer.need(p, "bank_name");
            AppServer.need(p, "bank_addr");
            ForexEndpoints forex = ForexEndpoints.of(s);
            String no = MoneyEndpoints.takeOrderNo(s, a, p);
            forex.withdraw(a, usd, "出金");
            double rmb = Math.round(usd * WITHDRAW_RATE * 100) / 100.0;
            MoneyEndpoints.addOrder(s, a, no, "6", "外汇提现", rmb, s.paymentsPaid());
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("rmb_amount", rmb);
            r.put("rate", WITHDRAW_RATE);
            return r;
        });
    }

    private static double amount(Map<String, String> p) throws AppServer.Fail {
        try {
            double v = Double.parseDouble(AppServer.need(p, "amount"));
            if (v <= 0) {
                throw new AppServer.Fail("金额必须大于0");
            }
            return v;
        } catch (NumberFormatException e) {
            throw new AppServer.Fail("金额格式不正确");
        }
    }
}
