/*
 * Part of the stand-in server (see AppServer): the index-fund ("指数大师") endpoints and the fund
 * data feed. Seed state: two indexes (沪深300, 中证500), each with a buy-up and a buy-down product
 * (lever, limits, rates, sale times, buyer numbers) and an intraday curve per trading day. Buying
 * moves the payment from the balance to frozen and leaves an unconfirmed order; at each day's close
 * (15:00, or closeDayForTest) the index closes, the products' net values move with it (up or down
 * by the index's return) and the day's orders are confirmed: purchases become holdings (principal =
 * margin = amount, shares = amount x lever / net value), redemptions pay back their part of the
 * margin and profit less the redeem fee. A holding whose usable margin (margin + market value - cost)
 * falls below its principal asks for more margin. Order numbers and coupons are the money endpoints'.
 */
package com.cyrovia.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class IndexEndpoints {

    private static final long DAY = 24L * 60 * 60 * 1000;
    /** 08 = purchase (yuan), 09 = redemption (shares), as the app reads businessType. */
    private static final int PURCHASE = 8;
    private static final int REDEEM = 9;
    private static final Map<AppServer, IndexEndpoints> BY_SERVER = new WeakHashMap<>();

    private final AppServer s;
    private final Map<String, Fund> funds = new LinkedHashMap<>();
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<AppServer.Account, Book> books = new HashMap<>();
    /** Closes done so far; the next close is at firstClose + day * DAY. */
    private int day;
    private final long firstClose;

    private static final class Fund {
        String code;
        String name;
        double drift;
        int seed;
        /** Previous close of each trading day. */
        final List<Double> pres = new ArrayList<>();
        Product up;
        Product down;
    }

    private static final class Product {
        String id;
        String name;
        Fund fund;
        boolean up;
        int lever;
        int saleId;
        double min;
        double max;
        double step;
        double maxInvest;
        double purchaseRate;
        double poundageRate;
        double redeemRate;
        int saleStatus;
        long publishTime;
        long endSaleTime;
        int buyers;
        double nav = 1;
    }

    private static final class Holding {
        Product product;
        double principal;
        double margin;
        double shares;
        double frozenShares;
        double cost;
        double dailyProfit;
        Long profitDate;
    }

    private static final class Order {
        Product product;
        int type;
        double amount;
        double pay;
        long confirmDate;
    }

    /** One account's index business. */
    private static final class Book {
        final Map<String, Holding> holdings = new LinkedHashMap<>();
        /** Newest first. */
        final List<Order> pending = new ArrayList<>();
        /** Newest first. */
        final List<Map<String, Object>> records = new ArrayList<>();
        final Set<String> bought = new HashSet<>();
    }

    private IndexEndpoints(AppServer s) {
        this.s = s;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(s.now());
        c.set(Calendar.HOUR_OF_DAY, 15);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // The first close is today's, or yesterday's before today's open; one already past runs at
        // the first request, so the chart shows that day's whole curve until the next open.
        firstClose = s.now() < c.getTimeInMillis() - (15 * 60 - 570) * 60 * 1000L ? c.getTimeInMillis() - DAY : c.getTimeInMillis();
        Fund hs = fund("000300", "沪深300", 3521.48, 0.008, 1);
        hs.up = product("101", "沪深300买涨", hs, true, 2, 1101, 1000, 50000, 100, 200000, 0.005, 0.001, 0.005, 0, 30 * DAY, 128);
        hs.down = product("102", "沪深300买跌", hs, false, 2, 1102, 1000, 50000, 100, 200000, 0.005, 0.001, 0.005, 0, 30 * DAY, 96);
        Fund zz = fund("000905", "中证500", 5846.12, -0.006, 2);
        zz.up = product("201", "中证500买涨", zz, true, 3, 2101, 2000, 30000, 500, 100000, 0.006, 0.0015, 0.006, 0, 30 * DAY, 57);
        // Not yet on sale: published tomorrow.
        zz.down = product("202", "中证500买跌", zz, false, 3, 2102, 2000, 30000, 500, 100000, 0.006, 0.0015, 0.006, 0, 30 * DAY, 0);
        zz.down.publishTime = s.now() + DAY;
    }

    private Fund fund(String code, String name, double pre, double drift, int seed) {
        Fund f = new Fund();
        f.code = code;
        f.name = name;
        f.drift = drift;
        f.seed = seed;
        f.pres.add(pre);
        funds.put(code, f);
        return f;
    }

    private Product product(String id, String name, Fund fund, boolean up, int lever, int saleId, double min, double max,
                            double step, double maxInvest, double purchaseRate, double poundageRate, double redeemRate,
                            int saleStatus, long saleDays, int buyers) {
        Product p = new Product();
        p.id = id;
        p.name = name;
        p.fund = fund;
        p.up = up;
        p.lever = lever;
        p.saleId = saleId;
        p.min = min;
        p.max = max;
        p.step = step;
        p.maxInvest = maxInvest;
        p.purchaseRate = purchaseRate;
        p.poundageRate = poundageRate;
        p.redeemRate = redeemRate;
        p.saleStatus = saleStatus;
        p.publishTime = s.now() - 7 * DAY;
        p.endSaleTime = s.now() + saleDays;
        p.buyers = buyers;
        products.put(id, p);
        return p;
    }

    static void register(AppServer s) {
        IndexEndpoints x = new IndexEndpoints(s);
        BY_SERVER.put(s, x);
        s.on("/product/getAllIndexProductList", (p, u) -> x.productList());
        s.on("/product/getIndexProductInfo", (p, u) -> x.productInfo(p));
        s.on("/trade/getPurchaseCountInfo", (p, u) -> x.purchaseCount(p));
        s.on("/fund!getFundData.action", (AppServer.Open) (p, u) -> x.fundData(p));
        s.on("/asset/getAllIndexAsset", (p, u) -> x.allAsset(AppServer.session(u)));
        s.on("/asset/getIndexAssetAccount", (p, u) -> x.assetAccount(AppServer.session(u)));
        s.on("/asset/getMarginRecords", (p, u) -> x.marginRecords(AppServer.session(u), p));
        s.on("/trade/getUnconfirmedOrders", (p, u) -> x.unconfirmed(AppServer.session(u)));
        s.on("/trade/purchaseByBalance", (p, u) -> x.purchase(AppServer.session(u), p));
        s.on("/trade/applyMargin", (p, u) -> x.applyMargin(AppServer.session(u), p));
        s.on("/trade/redeem", (p, u) -> x.redeem(AppServer.session(u), p));
    }

    /** For tests, which can't wait for 15:00: the trading day closes now, as it would at 15:00. */
    public static void closeDayForTest(AppServer s) {
        synchronized (s) {
            BY_SERVER.get(s).close();
        }
    }

    // ---- market ----

    private long nextClose() {
        return firstClose + day * DAY;
    }

    /** Runs the closes whose time has come. */
    private void tick() {
        while (s.now() >= nextClose()) {
            close();
        }
    }

    /** The curve's minutes: 09:30-11:30 and 13:01-15:00, 241 points. */
    private static int minuteOf(int k) {
        return k <= 120 ? 570 + k : 781 + (k - 121);
    }

    private static double value(Fund f, int d, int k) {
        double drift = f.drift * (1 + 0.3 * Math.sin(d + 1));
        return f.pres.get(d) * (1 + drift * k / 240.0 + 0.004 * Math.sin(k / 12.0) * Math.cos(d + f.seed));
    }

    private void close() {
        long closeTime = nextClose();
        for (Fund f : funds.values()) {
            double close = value(f, day, 240);
            double r = close / f.pres.get(day) - 1;
            f.pres.add(close);
            for (Product p : new Product[]{f.up, f.down}) {
                double old = p.nav;
                p.nav = Math.max(0.01, old * (1 + (p.up ? r : -r)));
                for (Book b : books.values()) {
                    Holding h = b.holdings.get(p.id);
                    if (h != null) {
                        h.dailyProfit = round(h.shares * (p.nav - old));
                        h.profitDate = closeTime;
                    }
                }
            }
        }
        day++;
        for (Map.Entry<AppServer.Account, Book> e : books.entrySet()) {
            Book b = e.getValue();
            for (int i = b.pending.size() - 1; i >= 0; i--) {
                Order o = b.pending.get(i);
                if (o.confirmDate <= closeTime) {
                    b.pending.remove(i);
                    confirm(e.getKey(), b, o, closeTime);
                }
            }
        }
    }

    private void confirm(AppServer.Account a, Book b, Order o, long when) {
        Product p = o.product;
        if (o.type == PURCHASE) {
            a.frozen = round(Math.max(0, a.frozen - o.pay));
            Holding h = b.holdings.get(p.id);
            if (h == null) {
                h = new Holding();
                h.product = p;
                b.holdings.put(p.id, h);
            }
            h.principal = round(h.principal + o.amount);
            h.margin = round(h.margin + o.amount);
            h.cost = round(h.cost + o.amount * p.lever);
            h.shares = round(h.shares + o.amount * p.lever / p.nav);
            record(b, p, "申购保证金", o.amount, h.margin, when);
        } else {
            Holding h = b.holdings.get(p.id);
            double q = Math.min(1, o.amount / h.shares);
            double value = o.amount * p.nav;
            double back = Math.max(0, q * (h.margin + h.shares * p.nav - h.cost) - value * p.redeemRate);
            a.balance = round(a.balance + back);
            double released = round(h.margin * q);
            h.principal = round(h.principal * (1 - q));
            h.margin = round(h.margin - released);
            h.cost = round(h.cost * (1 - q));
            h.shares = round(h.shares - o.amount);
            h.frozenShares = round(Math.max(0, h.frozenShares - o.amount));
            record(b, p, "赎回", -released, h.margin, when);
            if (h.shares <= 0.005) {
                b.holdings.remove(p.id);
            }
        }
    }

    private void record(Book b, Product p, String type, double change, double remain, long when) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("productId", p.id);
        r.put("productName", p.name);
        r.put("changeAmount", round(change));
        r.put("createTime", when);
        r.put("marginTypeName", type);
        r.put("remainAmount", round(remain));
        b.records.add(0, r);
    }

    // ---- products and fund data ----

    private Product product(Map<String, String> p) throws AppServer.Fail {
        Product x = products.get(AppServer.need(p, "productId"));
        if (x == null) {
            throw new AppServer.Fail("产品不存在");
        }
        return x;
    }

    private Object productList() {
        tick();
        List<Object> list = new ArrayList<>();
        for (Fund f : funds.values()) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("name", f.name);
            r.put("fundCode", f.code);
            r.put("lever", f.up.lever);
            List<Object> pair = new ArrayList<>();
            for (Product p : new Product[]{f.up, f.down}) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("productType", p.up ? "1" : "-1");
                e.put("productId", p.id);
                pair.add(e);
            }
            r.put("productList", pair);
            list.add(r);
        }
        return list;
    }

    private Object productInfo(Map<String, String> p) throws AppServer.Fail {
        tick();
        Product x = product(p);
        String saleId = p.get("productSaleId");
        if (saleId != null && !saleId.isEmpty() && !saleId.equals(String.valueOf(x.saleId))) {
            throw new AppServer.Fail("产品不存在");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("productId", Integer.parseInt(x.id));
        r.put("productName", x.name);
        r.put("productSaleName", x.name + "第" + (day + 1) + "期");
        r.put("productType", x.up ? 1 : -1);
        r.put("productBrief", x.fund.name + "指数" + (x.up ? "上涨" : "下跌") + "时获利，" + x.lever + "倍杠杆");
        r.put("riskControlBrief", "保证金不足时需追加保证金");
        r.put("publishTime", x.publishTime);
        r.put("startSaleTime", x.publishTime);
        r.put("endSaleTime", x.endSaleTime);
        r.put("totalAmount", x.maxInvest * 100);
        r.put("buyerNumber", x.buyers);
        r.put("singleLimitMax", x.max);
        r.put("singleLimitMin", x.min);
        r.put("maxInvestLimit", x.maxInvest);
        r.put("addLimitMin", x.step);
        r.put("productSaleId", x.saleId);
        r.put("saleStatus", x.saleStatus);
        r.put("lever", x.lever);
        r.put("redeemRate", x.redeemRate);
        r.put("purchaseRate", x.purchaseRate);
        r.put("poundageRate", x.poundageRate);
        String page = "http://127.0.0.1:" + s.port() + "/index/" + x.id;
        r.put("contractUrl", page + "/contract.html");
        r.put("productDescUrl", page + "/desc.html");
        r.put("ruleUrl", page + "/rule.html");
        r.put("tradeFeeDescUrl", page + "/fee.html");
        r.put("riskControlDescUrl", page + "/risk.html");
        AppServer.TopLevel t = new AppServer.TopLevel();
        t.put("result", r);
        return t;
    }

    private Object purchaseCount(Map<String, String> p) throws AppServer.Fail {
        tick();
        Fund f = funds.get(AppServer.need(p, "fundCode"));
        if (f == null) {
            throw new AppServer.Fail("指数不存在");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("buyUpCount", String.valueOf(f.up.buyers));
        r.put("buyDownCount", String.valueOf(f.down.buyers));
        r.put("tradeDate", String.valueOf(firstClose + shownDay() * DAY));
        return r;
    }

    /** The trading day the product page shows: the running one once it has opened, else the last closed one. */
    private int shownDay() {
        return s.now() >= nextClose() - (15 * 60 - 570) * 60 * 1000L || day == 0 ? day : day - 1;
    }

    /** The intraday curve the product page draws: previous close, "hhmm,value;..." and the day. */
    private Object fundData(Map<String, String> p) throws AppServer.Fail {
        tick();
        Fund f = funds.get(AppServer.need(p, "fund"));
        if (f == null) {
            throw new AppServer.Fail("指数不存在");
        }
        int d = shownDay();
        int last = 240;
        if (d == day) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(s.now());
            int minute = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
            last = 0;
            while (last < 240 && minuteOf(last + 1) <= minute) {
                last++;
            }
        }
        StringBuilder data = new StringBuilder();
        for (int k = 0; k <= last; k++) {
            if (k > 0) {
                data.append(';');
            }
            int m = minuteOf(k);
            data.append(String.format("%02d%02d,%.2f", m / 60, m % 60, value(f, d, k)));
        }
        AppServer.TopLevel t = new AppServer.TopLevel();
        t.put("pre", String.format("%.2f", f.pres.get(d)));
        t.put("data", data.toString());
        t.put("date", new SimpleDateFormat("yyyyMMdd").format(firstClose + d * DAY));
        return t;
    }

    // ---- the user's index business ----

    private Book book(AppServer.Account a) {
        tick();
        Book b = books.get(a);
        if (b == null) {
            b = new Book();
            books.put(a, b);
        }
        return b;
    }

    private static double usableMargin(Holding h) {
        return round(h.margin + h.shares * h.product.nav - h.cost);
    }

    private Object allAsset(AppServer.Account a) {
        List<Object> list = new ArrayList<>();
        for (Holding h : book(a).holdings.values()) {
            Map<String, Object> r = new LinkedHashMap<>();
            double value = round(h.shares * h.product.nav);
            double usable = usableMargin(h);
            r.put("productId", h.product.id);
            r.put("productName", h.product.name);
            r.put("totalPrincipalAmount", round(h.cost));
            r.put("userPrincipalAmount", h.principal);
            r.put("totalMargin", h.margin);
            r.put("usableMargin", usable);
            r.put("totalShare", h.shares);
            r.put("freezeShare", h.frozenShares);
            r.put("usableShare", h.shares);
            r.put("marketValue", value);
            r.put("totalProfit", round(value - h.cost));
            r.put("totalProfitRate", h.principal > 0 ? round((value - h.cost) / h.principal * 100) : 0d);
            r.put("dailyProfit", h.dailyProfit);
            r.put("dailyProfitRate", h.principal > 0 ? round(h.dailyProfit / h.principal * 100) : 0d);
            r.put("profitDate", h.profitDate);
            r.put("needAddMargin", usable < h.principal - 0.005);
            list.add(r);
        }
        return list;
    }

    private Object assetAccount(AppServer.Account a) {
        double margin = 0;
        double usable = 0;
        double profit = 0;
        for (Holding h : book(a).holdings.values()) {
            margin += h.margin;
            usable += usableMargin(h);
            profit += h.shares * h.product.nav - h.cost;
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("totalMargin", round(margin));
        r.put("usableMargin", round(usable));
        r.put("totalProfit", round(profit));
        return r;
    }

    /** A product's margin records ("0": all products), newest first, by page. */
    private Object marginRecords(AppServer.Account a, Map<String, String> p) throws AppServer.Fail {
        String productId = AppServer.need(p, "productId");
        int page = Math.max(1, AppServer.number(p, "pageIndex"));
        int size = Math.max(1, AppServer.number(p, "pageSize"));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> r : book(a).records) {
            if ("0".equals(productId) || productId.equals(r.get("productId"))) {
                all.add(r);
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("totalCount", all.size());
        r.put("totalPageCount", String.valueOf((all.size() + size - 1) / size));
        int from = Math.min(all.size(), (page - 1) * size);
        r.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        return r;
    }

    private Object unconfirmed(AppServer.Account a) {
        List<Object> list = new ArrayList<>();
        for (Order o : book(a).pending) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("productId", o.product.id);
            r.put("productName", o.product.name);
            r.put("businessType", o.type);
            r.put("amount", o.amount);
            r.put("confirmDate", o.confirmDate);
            list.add(r);
        }
        return list;
    }

    private static double amount(Map<String, String> p) throws AppServer.Fail {
        try {
            double v = Double.parseDouble(AppServer.need(p, "amount"));
            if (Double.isNaN(v) || Double.isInfinite(v) || v <= 0) {
                throw new AppServer.Fail("交易金额必须大于零");
            }
            return v;
        } catch (NumberFormatException e) {
            throw new AppServer.Fail("交易金额不正确");
        }
    }

    private Order order(Book b, Product p, int type, double amount, double pay) {
        Order o = new Order();
        o.product = p;
        o.type = type;
        o.amount = round(amount);
        o.pay = round(pay);
        o.confirmDate = nextClose();
        b.pending.add(0, o);
        return o;
    }

    private Object purchase(AppServer.Account a, Map<String, String> p) throws AppServer.Fail {
        Book b = book(a);
        Product x = product(p);
        double amount = amount(p);
        if (a.status < 4) {
            throw new AppServer.Fail("请先完成开户");
        }
        AppServer.tradePassword(a, AppServer.need(p, "tradePassword"));
        if (x.saleStatus != 0 || s.now() > x.endSaleTime) {
            throw new AppServer.Fail("产品已售罄");
        }
        if (s.now() < x.publishTime) {
            throw new AppServer.Fail("产品尚未开售");
        }
        if (amount < x.min) {
            throw new AppServer.Fail("起购金额为" + x.min + "元");
        }
        if (amount > x.max) {
            throw new AppServer.Fail("超过单笔最大限制");
        }
        if (Math.abs(amount / x.step - Math.rint(amount / x.step)) > 1e-9) {
            throw new AppServer.Fail("最低追加金额为" + x.step + "元");
        }
        double invested = amount;
        Holding h = b.holdings.get(x.id);
        if (h != null) {
            invested += h.principal;
        }
        for (Order o : b.pending) {
            if (o.type == PURCHASE && o.product == x) {
                invested += o.amount;
            }
        }
        if (invested > x.maxInvest + 1e-9) {
            throw new AppServer.Fail("超过最大投资上限" + x.maxInvest + "元");
        }
        Map<String, Object> coupon = MoneyEndpoints.coupon(s, a, p.get("couponNo"), amount);
        double pay = coupon == null ? amount : amount - (Integer) coupon.get("couponAmount");
        if (pay > a.balance + 1e-9) {
            throw new AppServer.Fail("账户余额不足，请充值！");
        }
        MoneyEndpoints.takeOrderNo(s, a, p);
        if (coupon != null) {
            MoneyEndpoints.spendCoupon(s, a, coupon);
        }
        a.balance = round(a.balance - pay);
        a.frozen = round(a.frozen + pay);
        if (b.bought.add(x.id)) {
            x.buyers++;
        }
        order(b, x, PURCHASE, amount, pay);
        return "true";
    }

    private Object applyMargin(AppServer.Account a, Map<String, String> p) throws AppServer.Fail {
        Book b = book(a);
        Product x = product(p);
        double amount = amount(p);
        AppServer.tradePassword(a, AppServer.need(p, "tradePassword"));
        Holding h = b.holdings.get(x.id);
        if (h == null) {
            throw new AppServer.Fail("暂无该产品持仓");
        }
        if (amount > a.balance + 1e-9) {
            throw new AppServer.Fail("账户余额不足，请到我的账户充值。");
        }
        MoneyEndpoints.takeOrderNo(s, a, p);
        a.balance = round(a.balance - amount);
        h.margin = round(h.margin + amount);
        record(b, x, "追加保证金", amount, h.margin, s.now());
        return "true";
    }

    private Object redeem(AppServer.Account a, Map<String, String> p) throws AppServer.Fail {
        Book b = book(a);
        Product x = product(p);
        double shares = amount(p);
        AppServer.tradePassword(a, AppServer.need(p, "tradePassword"));
        Holding h = b.holdings.get(x.id);
        if (h == null) {
            throw new AppServer.Fail("暂无该产品持仓");
        }
        if (shares > h.shares - h.frozenShares + 1e-9) {
            throw new AppServer.Fail("输入金额大于可用份额");
        }
        MoneyEndpoints.takeOrderNo(s, a, p);
        h.frozenShares = round(h.frozenShares + shares);
        order(b, x, REDEEM, shares, 0);
        return "true";
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
