/*
 * Part of the stand-in server (see AppServer): the money endpoints. Fixed-term products (seed state
 * that purchases then change), order numbers, RMB recharge (deposit sends an SMS code to the bound
 * card's phone, advance takes the payment, which answers unpaid unless a test set paid), withdrawal,
 * purchases by balance with the user's coupons, holdings with the profit they have earned, and the
 * order records, all kept per account.
 */
package com.cyrovia.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MoneyEndpoints {

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Order states as the app shows them: -1 failed (red), 0 in progress, 1 done. */
    private static final int FAILED = -1;
    private static final int PENDING = 0;
    private static final int DONE = 1;

    private final AppServer s;
    private final Map<Integer, Map<String, Object>> products = new LinkedHashMap<>();
    private final Map<AppServer.Account, Money> money = new HashMap<>();
    private int orderSequence;

    /** What one account holds besides its balance. */
    private static final class Money {
        final Set<String> issuedOrderNos = new HashSet<>();
        /** Newest first. */
        final List<Map<String, Object>> orders = new ArrayList<>();
        final Map<String, Map<String, Object>> ordersByNo = new HashMap<>();
        final List<Holding> holdings = new ArrayList<>();
        final List<Map<String, Object>> coupons = new ArrayList<>();
        final Map<String, Recharge> recharges = new HashMap<>();
        final Set<Integer> boughtProducts = new HashSet<>();
    }

    private static final class Holding {
        String productName;
        double principal;
        double yieldRate;
        long valueDate;
        long repaymentDate;
        boolean repaid;
    }

    private static final class Recharge {
        double amount;
        String bankMobile;
    }

    private MoneyEndpoints(AppServer s) {
        this.s = s;
        long t = s.now();
        product(1, "稳盈30天", 6.5, 30, 1, t - DAY, 500000, 120000, 36, 100, 50000, 100);
        product(2, "季季盈3个月", 8.0, 3, 3, t - DAY, 1000000, 0, 0, 1000, 200000, 1000);
        product(3, "新品预售6个月", 9.0, 6, 3, t + 2 * 60 * 60 * 1000, 800000, 0, 0, 1000, 100000, 1000);
        Map<String, Object> soldOut = product(4, "年年盈1年", 10.0, 1, 5, t - 30 * DAY, 300000, 300000, 120, 1000, 100000, 1000);
        soldOut.put("productStatus", 1);
    }

    /** Each server's instance, so that IndexEndpoints takes the same order numbers and coupons. */
    private static final Map<AppServer, MoneyEndpoints> BY_SERVER = new java.util.WeakHashMap<>();

    /** For IndexEndpoints: takes an order number this account was given, as useOrderNo does. */
    static String takeOrderNo(AppServer s, AppServer.Account a, Map<String, String> p) throws AppServer.Fail {
        return useOrderNo(BY_SERVER.get(s).money(a), p);
    }

    /** For IndexEndpoints: the account's coupon named by couponNo, checked against the amount; null when none is named. */
    static Map<String, Object> coupon(AppServer s, AppServer.Account a, String couponNo, double amount) throws AppServer.Fail {
        if (couponNo == null || couponNo.isEmpty()) {
            return null;
        }
        for (Map<String, Object> c : BY_SERVER.get(s).money(a).coupons) {
            if (couponNo.equals(c.get("saleId"))) {
                if (amount < (Integer) c.get("useLimitAmount")) {
                    throw new AppServer.Fail("使用该优惠券购买金额必须大于" + c.get("useLimitAmount"));
                }
                return c;
            }
        }
        throw new AppServer.Fail("优惠券不可用");
    }

    /** For IndexEndpoints: the coupon is used up. */
    static void spendCoupon(AppServer s, AppServer.Account a, Map<String, Object> coupon) {
        BY_SERVER.get(s).money(a).coupons.remove(coupon);
    }

    /** For ForexMoneyEndpoints: records a forex deposit or withdrawal under its order number (queryOrderStatus, getOrderList). */
    static Map<String, Object> addOrder(AppServer s, AppServer.Account a, String no, String type, String typeName, double amount, boolean done) {
        MoneyEndpoints m = BY_SERVER.get(s);
        return m.addOrder(m.money(a), no, type, typeName, "外汇账户", amount, amount, done ? DONE : PENDING);
    }

    static void register(AppServer s) {
        MoneyEndpoints m = new MoneyEndpoints(s);
        BY_SERVER.put(s, m);
        s.on("/product/getProductList", (p, u) -> m.productList(p));
        s.on("/product/getProductDetail", (p, u) -> m.product(AppServer.number(p, "productId")));
        s.on("/asset/getAccount", (p, u) -> m.account(AppServer.session(u)));
        s.on("/asset/getHoldAsset", (p, u) -> m.holdAsset(AppServer.session(u)));
        s.on("/asset/getHoldAssetDetail", (p, u) -> m.holdAssetDetail(AppServer.session(u)));
        s.on("/asset/getAllAssetProfit", (p, u) -> m.holdAssetDetail(AppServer.session(u)));
        s.on("/trade/getOrderNo", (p, u) -> m.orderNo(AppServer.session(u)));
        s.on("/trade/getOrderList", (p, u) -> m.orderList(AppServer.session(u), p));
        s.on("/trade/queryOrderStatus", (p, u) -> m.order(AppServer.session(u), AppServer.need(p, "orderNo")).get("status"));
        s.on("/trade/deposit", (p, u) -> m.deposit(AppServer.session(u), p));
        s.on("/trade/advance", (p, u) -> m.advance(AppServer.session(u), p));
        s.on("/trade/withDraw", (p, u) -> m.withdraw(AppServer.session(u), p));
        s.on("/trade/bidByBalance", (p, u) -> m.bid(AppServer.session(u), p));
        s.on("/coupon/queryCouponByUser.action", (p, u) -> m.coupons(AppServer.session(u), p));
    }

    private Map<String, Object> product(int id, String name, double rate, int period, int periodType, long startSale,
                                        double total, double collected, int buyers, double min, double max, double step) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("productId", id);
        p.put("productName", name);
        p.put("yieldRate", rate);
        p.put("period", period);
        p.put("periodType", periodType);
        p.put("productStatus", 0);
        p.put("startSaleTime", startSale);
        p.put("totalAmount", total);
        p.put("collectedAmount", collected);
        p.put("buyerNumber", buyers);
        long valueDate = Math.max(startSale, s.now()) + DAY;
        p.put("valueDate", valueDate);
        p.put("repaymentDate", valueDate + periodDays(period, periodType) * DAY);
        p.put("bidLimitMin", min);
        p.put("bidLimitMax", max);
        p.put("addLimitMin", step);
        p.put("contractUrl", "http://www.finance-app.example/app/contract.html?productId=" + id);
        p.put("productDescUrl", "http://www.finance-app.example/app/product_desc.html?productId=" + id);
        p.put("riskControlDescUrl", "http://www.finance-app.example/app/risk_control.html?productId=" + id);
        products.put(id, p);
        return p;
    }

    private static long periodDays(int period, int periodType) {
        switch (periodType) {
            case 2:
                return period * 7L;
            case 3:
                return period * 30L;
            case 4:
                return period * 91L;
            case 5:
                return period * 365L;
            default:
                return period;
        }
    }

    private Object productList(Map<String, String> p) throws AppServer.Fail {
        int page = Math.max(1, AppServer.number(p, "pageIndex"));
        int size = Math.max(1, AppServer.number(p, "pageSize"));
        List<Map<String, Object>> all = new ArrayList<>(products.values());
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("totalCount", all.size());
        int from = Math.min(all.size(), (page - 1) * size);
        r.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        return r;
    }

    private Map<String, Object> product(int id) throws AppServer.Fail {
        Map<String, Object> p = products.get(id);
        if (p == null) {
            throw new AppServer.Fail("产品不存在");
        }
        return p;
    }

    private Money money(AppServer.Account a) {
        Money m = money.get(a);
        if (m == null) {
            m = new Money();
            money.put(a, m);
            // New investors get two coupons for their first purchases.
            coupon(a, m, 1, "新手红包20元", 20, 1000);
            coupon(a, m, 2, "新手红包50元", 50, 5000);
        }
        settle(a, m);
        return m;
    }

    private void coupon(AppServer.Account a, Money m, int n, String name, int amount, int limit) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("couponId", "C" + n);
        c.put("saleId", "S" + a.userId + "-" + n);
        c.put("couponName", name);
        c.put("couponType", 1);
        c.put("couponAmount", amount);
        c.put("useRangeLevel", "1");
        c.put("useLimitAmount", limit);
        c.put("useLimitDesc", "投资满" + limit + "元可用");
        c.put("validateDate", day.format(s.now()));
        c.put("expiredDate", day.format(s.now() + 90 * DAY));
        m.coupons.add(c);
    }

    /** Pays back the holdings whose repayment date has come: principal and profit go to the balance. */
    private void settle(AppServer.Account a, Money m) {
        for (Holding h : m.holdings) {
            if (!h.repaid && s.now() >= h.repaymentDate) {
                h.repaid = true;
                double back = round(h.principal + profit(h));
                a.balance = round(a.balance + back);
                addOrder(m, newOrderNo(), "4", "回款", h.productName, back, back, DONE);
            }
        }
    }

    private double profit(Holding h) {
        long days = (Math.min(s.now(), h.repaymentDate) - h.valueDate) / DAY;
        return days <= 0 ? 0 : round(h.principal * h.yieldRate / 100 * days / 365);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static double amount(Map<String, String> p, String key) throws AppServer.Fail {
        try {
            double v = Double.parseDouble(AppServer.need(p, key));
            if (Double.isNaN(v) || Double.isInfinite(v) || v <= 0) {
                throw new AppServer.Fail("金额不正确");
            }
            return v;
        } catch (NumberFormatException e) {
            throw new AppServer.Fail("金额不正确");
        }
    }

    private Object account(AppServer.Account a) {
        money(a);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("totalAmount", round(a.balance + a.frozen));
        r.put("usableAmount", round(a.balance));
        r.put("frozenAmount", round(a.frozen));
        return r;
    }

    private Object holdAsset(AppServer.Account a) {
        double principal = 0;
        double profit = 0;
        for (Holding h : money(a).holdings) {
            if (!h.repaid) {
                principal += h.principal;
                profit += profit(h);
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("totalPrincipalAmount", round(principal));
        r.put("totalProfit", round(profit));
        return r;
    }

    /** One row per product held: principal, profit so far and the last repayment date. */
    private Object holdAssetDetail(AppServer.Account a) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Holding h : money(a).holdings) {
            if (h.repaid) {
                continue;
            }
            Map<String, Object> row = rows.get(h.productName);
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("productName", h.productName);
                row.put("principalAmount", 0d);
                row.put("totalProfit", 0d);
                row.put("repaymentDate", h.repaymentDate);
                rows.put(h.productName, row);
            }
            row.put("principalAmount", round((Double) row.get("principalAmount") + h.principal));
            row.put("totalProfit", round((Double) row.get("totalProfit") + profit(h)));
            row.put("repaymentDate", Math.max((Long) row.get("repaymentDate"), h.repaymentDate));
        }
        return new ArrayList<>(rows.values());
    }

    private String newOrderNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(s.now()) + String.format("%06d", ++orderSequence);
    }

    private Object orderNo(AppServer.Account a) {
        String no = newOrderNo();
        money(a).issuedOrderNos.add(no);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderNo", no);
        return r;
    }

    private Map<String, Object> coupon(Money m, String couponNo, double amount) throws AppServer.Fail {
        if (couponNo == null || couponNo.isEmpty()) {
            return null;
        }
        for (Map<String, Object> c : m.coupons) {
            if (couponNo.equals(c.get("saleId"))) {
                if (amount < (Integer) c.get("useLimitAmount")) {
                    throw new AppServer.Fail("使用该优惠券购买金额必须大于" + c.get("useLimitAmount"));
                }
                return c;
            }
        }
        throw new AppServer.Fail("优惠券不可用");
    }

    /** Takes an order number this account was given and has not used yet. */
    private static String useOrderNo(Money m, Map<String, String> p) throws AppServer.Fail {
        String no = AppServer.need(p, "orderNo");
        if (!m.issuedOrderNos.remove(no)) {
            throw new AppServer.Fail("订单号无效，请重新下单");
        }
        return no;
    }

    private Map<String, Object> addOrder(Money m, String no, String type, String typeName, String productName,
                                         double amount, double payAmount, int status) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("orderNo", no);
        o.put("businessType", type);
        o.put("businessTypeName", typeName);
        o.put("productName", productName);
        o.put("amount", round(amount));
        o.put("payAmount", round(payAmount));
        o.put("createTime", s.now());
        setStatus(o, status);
        m.orders.add(0, o);
        m.ordersByNo.put(no, o);
        return o;
    }

    private static void setStatus(Map<String, Object> o, int status) {
        o.put("status", status);
        o.put("statusName", status == DONE ? "成功" : status == FAILED ? "失败" : "处理中");
    }

    private Map<String, Object> order(AppServer.Account a, String no) throws AppServer.Fail {
        Map<String, Object> o = money(a).ordersByNo.get(no);
        if (o == null) {
            throw new AppServer.Fail("订单不存在");
        }
        return o;
    }

    private Object orderList(AppServer.Account a, Map<String, String> p) throws AppServer.Fail {
        List<Map<String, Object>> orders = money(a).orders;
        int page = Math.max(1, AppServer.number(p, "pageIndex"));
        int size = Math.max(1, AppServer.number(p, "pageSize"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("totalCount", orders.size());
        r.put("totalPageCount", (orders.size() + size - 1) / size);
        int from = Math.min(orders.size(), (page - 1) * size);
        r.put("list", new ArrayList<>(orders.subList(from, Math.min(orders.size(), from + size))));
        return r;
    }

    private static Map<String, Object> card(AppServer.Account a, Map<String, String> p) throws AppServer.Fail {
        String cardId = AppServer.need(p, "cardId");
        for (Map<String, Object> c : a.cards) {
            if (cardId.equals(c.get("cardId"))) {
                return c;
            }
        }
        throw new AppServer.Fail("银行卡不存在");
    }

    /** Starts a recharge: checks it and sends the payment's SMS code to the card's phone. */
    private Object deposit(AppServer.Account a, Map<String, String> p) throws AppServer.Fail {
        Money m = money(a);
        double amount = amount(p, "amount");
        Map<String, Object> card = card(a, p);
        AppServer.tradePassword(a, AppServer.need(p, "tradePassword"));
        if (amount < Double.parseDouble((String) card.get("singleMin"))) {
            throw new AppServer.Fail("单笔充值金额最低" + card.get("singleMin") + "元");
        }
        if (amount > Double.parseDouble((String) card.get("singleMax"))) {
            throw new AppServer.Fail("单笔充值金额最高" + card.get("singleMax") + "元");
        }
        String no = useOrderNo(m, p);
        Recharge r = new Recharge();
        r.amount = amount;
        r.bankMobile = (String) card.get("bankMobile");
        m.recharges.put(no, r);
        addOrder(m, no, "1", "充值", card.get("bankName") + "", amount, amount, PENDING);
        s.sendCode("recharge", r.bankMobile);
        return "true";
    }

    /** The payment step of a recharge: the SMS code, then the bank's answer. */
    private Object advance(AppServer.Account a, Map<String, String> p) throws AppServer.Fail {
        Money m = money(a);
        String no = AppServer.need(p, "orderNo");
        Recharge r = m.recharges.get(no);
        if (r == null) {
            throw new AppServer.Fail("充值订单不存在");
        }
        s.checkCode("recharge", r.bankMobile, AppServer.need(p, "msgCode"));
        m.recharges.remove(no);
        Map<String, Object> o = m.ordersByNo.get(no);
        if (!s.paymentsPaid()) {
            setStatus(o, FAILED);
            throw new AppServer.Fail("银行未完成扣款，支付失败");
        }
        a.balance = round(a.balance + r.amount);
        setStatus(o, DONE);
        return "true";
    }

    /** Withdrawal to a bound card: the money leaves the usable balance and stays frozen until paid out. */
    private Object withdraw(AppServer.Account a, Map<String, String> p) throws AppServer.Fail {
        Money m = money(a);
        double amount = amount(p, "amount");
        Map<String, Object> card = card(a, p);
        AppServer.tradePassword(a, AppServer.need(p, "tradePassword"));
        if (amount > a.balance + 1e-9) {
            throw new AppServer.Fail("提现金额不能大于帐户余额");
        }
        String no = useOrderNo(m, p);
        a.balance = round(a.balance - amount);
        boolean paid = s.paymentsPaid();
        if (!paid) {
            a.frozen = round(a.frozen + amount);
        }
        addOrder(m, no, "2", "提现", card.get("bankName") + "", amount, amount, paid ? DONE : PENDING);
        return "true";
    }

    /** Buys a fixed-term product with the usable balance, less the coupon if one is used. */
    private Object bid(AppServer.Account a, Map<String, String> p) throws AppServer.Fail {
        Money m = money(a);
        Map<String, Object> product = product(AppServer.number(p, "productId"));
        double amount = amount(p, "amount");
        AppServer.tradePassword(a, AppServer.need(p, "tradePassword"));
        if ((Integer) product.get("productStatus") != 0) {
            throw new AppServer.Fail("产品已售罄");
        }
        if (s.now() < (Long) product.get("startSaleTime")) {
            throw new AppServer.Fail("产品尚未开售");
        }
        double min = (Double) product.get("bidLimitMin");
        double max = (Double) product.get("bidLimitMax");
        double step = (Double) product.get("addLimitMin");
        double left = (Double) product.get("totalAmount") - (Double) product.get("collectedAmount");
        if (amount < min) {
            throw new AppServer.Fail("起购金额为" + min + "元");
        }
        if (amount > max) {
            throw new AppServer.Fail("最高金额为" + max + "元");
        }
        if (Math.abs(amount / step - Math.rint(amount / step)) > 1e-9) {
            throw new AppServer.Fail("累加金额为" + step + "元");
        }
        if (amount > left + 1e-9) {
            throw new AppServer.Fail("产品剩余金额不足");
        }
        Map<String, Object> coupon = coupon(m, p.get("couponNo"), amount);
        double pay = coupon == null ? amount : amount - (Integer) coupon.get("couponAmount");
        if (pay > a.balance + 1e-9) {
            throw new AppServer.Fail("账户可用余额不足，请到我的账户中心充值。");
        }
        String no = useOrderNo(m, p);
        a.balance = round(a.balance - pay);
        m.coupons.remove(coupon);
        product.put("collectedAmount", round((Double) product.get("collectedAmount") + amount));
        if (m.boughtProducts.add((Integer) product.get("productId"))) {
            product.put("buyerNumber", (Integer) product.get("buyerNumber") + 1);
        }
        if ((Double) product.get("collectedAmount") >= (Double) product.get("totalAmount") - 1e-9) {
            product.put("productStatus", 1);
        }
        Holding h = new Holding();
        h.productName = (String) product.get("productName");
        h.principal = amount;
        h.yieldRate = (Double) product.get("yieldRate");
        h.valueDate = (Long) product.get("valueDate");
        h.repaymentDate = (Long) product.get("repaymentDate");
        m.holdings.add(h);
        addOrder(m, no, "3", "投资", h.productName, amount, pay, DONE);
        return "true";
    }

    private Object coupons(AppServer.Account a, Map<String, String> p) throws AppServer.Fail {
        String userId = p.get("userId");
        if (userId != null && !userId.isEmpty() && !userId.equals(a.userId)) {
            throw new AppServer.Fail("用户不匹配");
        }
        return new ArrayList<>(money(a).coupons);
    }
}
