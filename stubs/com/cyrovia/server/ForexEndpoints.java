/*
 * The forex part of the server replacement: forex (MT4) accounts in USD, the user's own trades
 * (open, close, stop loss / take profit, history), the masters (profiles, open positions, closed
 * orders, profit history) and copy trading (copy, copied positions, stop copying with its
 * settlement), the fund record of the forex account, symbol info and K-line history. Every price
 * comes from QuoteServer's prices, the one price source shared with the quote socket.
 */
package com.cyrovia.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class ForexEndpoints {
    /** RMB per USD. */
    static final double USD_RATE = 6.90;
    static final double CONTRACT_SIZE = 100000;
    static final double LEVERAGE = 100;
    /** The master's share of a positive copy profit, settled when copying stops. */
    static final double MASTER_SHARE = 0.2;
    private static final Map<String, String> NAMES = new LinkedHashMap<>();
    static {
        NAMES.put("EURUSD", "欧元/美元");
        NAMES.put("USDJPY", "美元/日元");
        NAMES.put("EURJPY", "欧元/日元");
        NAMES.put("AUDCAD", "澳元/加元");
        NAMES.put("USDCAD", "美元/加元");
        NAMES.put("GBPUSD", "英镑/美元");
        NAMES.put("AUDUSD", "澳元/美元");
    }
    private static final Map<AppServer, ForexEndpoints> INSTANCES = new HashMap<>();

    /** An open or closed trade: the user's own, a master's, or one copied from a master. */
    static final class Trade {
        String ticket;
        String symbol;
        int action; // 0 buy (up), 1 sell (down)
        double volume;
        double openPrice;
        long openTime;
        double sl;
        double tp;
        double closePrice;
        long closeTime;
        int closeType; // 0 by hand, 1 stop loss, 2 take profit, 3 copy stopped, 4 master closed
        double profit;
        Master from;
    }

    static final class Master {
        String code;
        String name;
        String ranking;
        double minFollowUsd;
        double equity = 10000;
        double maxHoldRate;
        double drawDown;
        int copyCount;
        double seedCopyAmount;
        String special;
        String education;
        String school;
        String introduction;
        final List<Trade> open = new ArrayList<>();
        final List<Trade> closed = new ArrayList<>();
        final List<Map<String, Object>> profitList = new ArrayList<>();
    }

    static final class Copy {
        Master master;
        double amount;
        double realized;
        final List<Trade> open = new ArrayList<>();
    }

    /** One user's forex account. */
    static final class Book {
        double balance;
        final List<Trade> open = new ArrayList<>();
        final List<Trade> closed = new ArrayList<>();
        final Map<String, Copy> copies = new LinkedHashMap<>();
        /** Closed copied trades per master code (kept after copying stops). */
        final Map<String, List<Trade>> copyHistory = new HashMap<>();
        final List<Map<String, Object>> payments = new ArrayList<>();
        final Set<String> orderNos = new HashSet<>();
    }

    private final AppServer server;
    private final Map<AppServer.Account, Book> books = new HashMap<>();
    private final Map<String, Master> masters = new LinkedHashMap<>();
    private int nextTicket = 500001;
    private int nextMt4 = 80000001;

    private ForexEndpoints(AppServer server) {
        this.server = server;
        Random seed = new Random(7);
        master(seed, "M1001", "稳健先生", "1", 100, "低杠杆稳健交易", "硕士", "复旦大学", "十年外汇交易经验，注重风险控制。",
                new Object[][] {{"EURUSD", 0, 0.50}, {"USDJPY", 1, 0.30}});
        master(seed, "M1002", "趋势猎手", "2", 200, "趋势跟踪", "本科", "南开大学", "擅长中长线趋势行情。",
                new Object[][] {{"AUDCAD", 0, 0.40}, {"USDCAD", 0, 0.20}, {"EURJPY", 1, 0.20}});
        master(seed, "M1003", "日元专家", "3", 500, "日元交叉盘", "博士", "东京大学", "专注日元相关品种。",
                new Object[][] {{"EURJPY", 0, 0.60}});
    }

    static synchronized ForexEndpoints of(AppServer s) {
        return INSTANCES.get(s);
    }

    private void master(Random seed, String code, String name, String ranking, double minFollow, String special,
            String education, String school, String introduction, Object[][] positions) {
        Master m = new Master();
        m.code = code;
        m.name = name;
        m.ranking = ranking;
        m.minFollowUsd = minFollow;
        m.special = special;
        m.education = education;
        m.school = school;
        m.introduction = introduction;
        m.maxHoldRate = 20 + seed.nextInt(30);
        m.drawDown = 5 + seed.nextInt(15);
        m.copyCount = 10 + seed.nextInt(90);
        m.seedCopyAmount = m.copyCount * 800;
        long now = System.currentTimeMillis();
        for (Object[] p : positions) {
            String symbol = (String) p[0];
            Trade t = new Trade();
            t.ticket = ticket();
            t.symbol = symbol;
            t.action = (Integer) p[1];
            t.volume = (Double) p[2];
            double drift = 1 + (seed.nextDouble() - 0.5) * 0.004;
            t.openPrice = QuoteServer.round(QuoteServer.bid(symbol) * drift, QuoteServer.digits(symbol));
            t.openTime = now - (1 + seed.nextInt(48)) * 3600_000L;
            t.from = m;
            m.open.add(t);
        }
        String[] symbols = QuoteServer.symbols().toArray(new String[0]);
        for (int i = 0; i < 25; i++) {
            Trade t = new Trade();
            t.ticket = ticket();
            t.symbol = symbols[seed.nextInt(5)];
            t.action = seed.nextInt(2);
            t.volume = 0.1 * (1 + seed.nextInt(5));
            int digits = QuoteServer.digits(t.symbol);
            t.openPrice = QuoteServer.round(QuoteServer.bid(t.symbol) * (1 + (seed.nextDouble() - 0.5) * 0.01), digits);
            t.closePrice = QuoteServer.round(t.openPrice * (1 + (seed.nextDouble() - 0.4) * 0.004), digits);
            t.closeTime = now - (25 - i) * 86400_000L + seed.nextInt(36000) * 1000L;
            t.openTime = t.closeTime - (1 + seed.nextInt(20)) * 3600_000L;
            t.profit = round2(usd(t.symbol, (t.action == 0 ? t.closePrice - t.openPrice : t.openPrice - t.closePrice)
                    * CONTRACT_SIZE * t.volume, t.closePrice));
            t.closeType = seed.nextInt(2) == 0 ? 0 : t.profit >= 0 ? 2 : 1;
            t.from = m;
            m.closed.add(0, t);
        }
        double rate = 0;
        for (int day = 30; day >= 1; day--) {
            rate += (seed.nextDouble() - 0.35) * 2;
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("profitRate", (float) round2(rate));
            point.put("profitTime", now - day * 86400_000L);
            m.profitList.add(point);
        }
        masters.put(code, m);
    }

    static void register(AppServer s) {
        ForexEndpoints f = new ForexEndpoints(s);
        synchronized (ForexEndpoints.class) {
            INSTANCES.put(s, f);
        }
        s.on("/product/getExchangeRate", (p, u) -> USD_RATE);
        s.on("/product/getForexMasterList", (p, u) -> {
            List<Object> list = new ArrayList<>();
            for (Master m : f.masters.values()) {
                Map<String, Object> r = f.masterSummary(m);
                r.put("homeUrl", "");
                r.put("minFollowRmb", round2(m.minFollowUsd * USD_RATE));
                r.put("minFollowUsd", m.minFollowUsd);
                list.add(r);
            }
            return list;
        });
        s.on("/product/getForexMasterInfo", (p, u) -> {
            Master m = f.master(p);
            Map<String, Object> r = f.masterSummary(m);
            r.put("minFollowUsd", fmt(m.minFollowUsd, 0));
            r.put("maxHoldRate", m.maxHoldRate);
            r.put("copyAmount", f.copyAmount(m));
            r.put("drawDown", m.drawDown);
            r.put("special", m.special);
            r.put("education", m.education);
            r.put("school", m.school);
            r.put("introduction", m.introduction);
            return r;
        });
        s.on("/product/getForexMasterEmptyCount", (p, u) -> {
            Master m = f.master(p);
            int profit = 0;
            int loss = 0;
            for (Trade t : m.closed) {
                if (t.profit >= 0) {
                    profit++;
                } else {
                    loss++;
                }
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("tradeCount", m.closed.size());
            r.put("profitCount", profit);
            r.put("lossCount", loss);
            return r;
        });
        s.on("/product/getForexMasterProfitList", (p, u) -> f.master(p).profitList);
        s.on("/product/getForexMasterHistory", (p, u) -> {
            Master m = f.master(p);
            List<Object> rows = new ArrayList<>();
            for (Trade t : page(m.closed, p)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("action", t.action);
                r.put("productName", NAMES.get(t.symbol));
                r.put("openPrice", price(t.symbol, t.openPrice));
                r.put("closePrice", price(t.symbol, t.closePrice));
                r.put("closeType", t.closeType);
                r.put("closeTime", t.closeTime);
                // How long the trade was held, in ms: the screen shows closeTime - positionTime as the open date.
                r.put("positionTime", t.closeTime - t.openTime);
                r.put("profit", t.profit);
                rows.add(r);
            }
            return paged(m.closed.size(), rows);
        });
        s.on("/forex/get_master_order", (p, u) -> {
            Master m = f.masters.get(AppServer.need(p, "from_id"));
            if (m == null) {
                throw new AppServer.Fail("高手不存在");
            }
            List<Object> rows = new ArrayList<>();
            for (Trade t : page(m.open, p)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("action", t.action);
                r.put("symbol", t.symbol);
                // Held for so many seconds (the screen shows it as a duration).
                r.put("position_time", (f.server.now() - t.openTime) / 1000);
                r.put("open_price", price(t.symbol, t.openPrice));
                r.put("close_price", price(t.symbol, closeAt(t)));
                r.put("profit", fmt(floating(t), 2));
                rows.add(r);
            }
            return paged(m.open.size(), rows);
        });
        s.on("/forex/get_symbols_info", (p, u) -> {
            String symbol = symbol(p);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("symbol_en", symbol);
            r.put("symbol_cn", NAMES.get(symbol));
            r.put("digits", QuoteServer.digits(symbol));
            r.put("stops_level", 10);
            r.put("gtc_pendings", 0);
            r.put("contract_size", (int) CONTRACT_SIZE);
            r.put("profit_mode", 0);
            r.put("swap_type", 0);
            r.put("swap_long", -0.5);
            r.put("swap_short", 0.2);
            r.put("margin_mode", 0);
            r.put("margin_hedged", 50000);
            return r;
        });
        s.on("/forex/get_symbols_history", (p, u) -> f.history(p));
        s.on("/forex/signup_v2", (p, u) -> {
            AppServer.Account a = AppServer.session(u);
            if (a.status < 4) {
                throw new AppServer.Fail("请先完成实名认证并绑定银行卡");
            }
            if (a.mt4Id > 0) {
                throw new AppServer.Fail("已开通外汇账户");
            }
            a.mt4Id = f.nextMt4++;
            f.books.put(a, new Book());
            return a.mt4Id;
        });
        s.on("/forex/foreign_exchange_account", (p, u) -> {
            Book b = f.book(u);
            double equity = f.equity(b);
            double margin = margin(b.open);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("balance", round2(b.balance));
            r.put("equity", round2(equity));
            r.put("margin", round2(margin));
            r.put("margin_free", round2(equity - margin));
            r.put("margin_level", margin == 0 ? 0 : round2(equity / margin * 100));
            return r;
        });
        s.on("/forex/foreign_order", (p, u) -> {
            Book b = f.book(u);
            List<Object> list = new ArrayList<>();
            for (Trade t : b.open) {
                list.add(position(t, 0));
            }
            for (Copy c : b.copies.values()) {
                for (Trade t : c.open) {
                    list.add(position(t, 1));
                }
            }
            return list;
        });
        s.on("/forex/documentary_order", (p, u) -> {
            Book b = f.book(u);
            List<Object> list = new ArrayList<>();
            for (Copy c : b.copies.values()) {
                for (Trade t : c.open) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("ticket", t.ticket);
                    list.add(r);
                }
            }
            AppServer.TopLevel r = new AppServer.TopLevel();
            r.put("list", list);
            return r;
        });
        s.on("/forex/open_trader", (p, u) -> {
            Book b = f.book(u);
            String symbol = symbol(p);
            String cmd = AppServer.need(p, "cmd");
            if (!cmd.equals("0") && !cmd.equals("1")) {
                throw new AppServer.Fail("交易方向不正确");
            }
            double volume = decimal(p, "volume");
            if (volume < 0.01 || volume > 50 || Math.abs(volume * 100 - Math.round(volume * 100)) > 1e-6) {
                throw new AppServer.Fail("交易手数须在0.01到50手之间，最小变动0.01手");
            }
            Trade t = new Trade();
            t.symbol = symbol;
            // The buy (up) button sends cmd 1, the sell (down) button cmd 0; positions carry
            // MT4's action, 0 for buy and 1 for sell.
            t.action = cmd.equals("1") ? 0 : 1;
            t.volume = volume;
            t.openPrice = t.action == 0 ? QuoteServer.ask(symbol) : QuoteServer.bid(symbol);
            t.sl = decimal(p, "sl");
            t.tp = decimal(p, "tp");
            checkStops(t);
            double need = margin(t);
            if (need > f.equity(b) - margin(b.open) - f.copied(b)) {
                throw new AppServer.Fail("可用保证金不足");
            }
            t.ticket = f.ticket();
            t.openTime = f.server.now();
            b.open.add(t);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("ticket", t.ticket);
            r.put("symbol_en", symbol);
            r.put("action", t.action);
            r.put("symbol_cn", NAMES.get(symbol));
            r.put("open_price", price(symbol, t.openPrice));
            r.put("volume", fmt(volume, 2));
            r.put("tp", price(symbol, t.tp));
            r.put("sl", price(symbol, t.sl));
            r.put("occupy_asset", fmt(need, 2));
            return r;
        });
        s.on("/forex/close_trader", (p, u) -> {
            Book b = f.book(u);
            Trade t = f.find(b, AppServer.need(p, "orderNo"));
            f.close(b, t, 0);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("ticket", t.ticket);
            r.put("symbol_en", t.symbol);
            r.put("action", String.valueOf(t.action));
            r.put("symbol_cn", NAMES.get(t.symbol));
            r.put("open_price", price(t.symbol, t.openPrice));
            r.put("close_price", price(t.symbol, t.closePrice));
            r.put("profit", fmt(t.profit, 2));
            return r;
        });
        s.on("/forex/update_trader", (p, u) -> {
            Book b = f.book(u);
            Trade t = f.find(b, AppServer.need(p, "orderNo"));
            Trade check = new Trade();
            check.symbol = t.symbol;
            check.action = t.action;
            check.openPrice = closeAt(t);
            check.sl = decimal(p, "sl");
            check.tp = decimal(p, "tp");
            checkStops(check);
            t.sl = check.sl;
            t.tp = check.tp;
            return "true";
        });
        s.on("/forex/get_trade_record", (p, u) -> {
            Book b = f.book(u);
            List<Object> rows = new ArrayList<>();
            for (Trade t : page(b.closed, p)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("action", t.action);
                r.put("symbol_cn", NAMES.get(t.symbol));
                r.put("open_price", price(t.symbol, t.openPrice));
                r.put("close_price", price(t.symbol, t.closePrice));
                r.put("close_time", time(t.closeTime));
                r.put("close_type", t.closeType);
                r.put("profit", t.profit);
                rows.add(r);
            }
            return paged(b.closed.size(), rows);
        });
        s.on("/forex/get_payment_record", (p, u) -> {
            Book b = f.book(u);
            return paged(b.payments.size(), new ArrayList<Object>(page(b.payments, p)));
        });
        s.on("/forex/copy_master_v2", (p, u) -> {
            Book b = f.book(u);
            String orderNo = f.orderNo(b, p);
            Master m = f.master(p);
            double amount = decimal(p, "amount");
            AppServer.tradePassword(u, AppServer.need(p, "tradePassword"));
            if (b.copies.containsKey(m.code)) {
                throw new AppServer.Fail("已在跟单该高手");
            }
            if (amount < m.minFollowUsd) {
                throw new AppServer.Fail("小于起跟金额:" + fmt(m.minFollowUsd, 0));
            }
            if (amount > f.equity(b) - margin(b.open) - f.copied(b)) {
                throw new AppServer.Fail("外汇账户可用余额不足");
            }
            b.orderNos.add(orderNo);
            Copy c = new Copy();
            c.master = m;
            c.amount = amount;
            for (Trade mt : m.open) {
                Trade t = new Trade();
                t.ticket = f.ticket();
                t.symbol = mt.symbol;
                t.action = mt.action;
                t.volume = Math.max(0.01, Math.round(mt.volume * amount / m.equity * 100) / 100.0);
                t.openPrice = t.action == 0 ? QuoteServer.ask(t.symbol) : QuoteServer.bid(t.symbol);
                t.openTime = f.server.now();
                t.from = m;
                c.open.add(t);
            }
            b.copies.put(m.code, c);
            m.copyCount++;
            f.payment(b, "跟单 " + m.name, -amount);
            return "true";
        });
        s.on("/trade/estimateUncopyMaster", (p, u) -> {
            Book b = f.book(u);
            Copy c = f.copy(b, p);
            double hold = 0;
            for (Trade t : c.open) {
                hold += floating(t);
            }
            double share = Math.max(0, c.realized + hold) * MASTER_SHARE;
            // The screen shows balance + hold profit - master profit as what comes back.
            double balance = c.amount + c.realized;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("masterProfitUsd", round2(share));
            r.put("masterProfitRmb", round2(share * USD_RATE));
            r.put("holdProfitUsd", round2(hold));
            r.put("holdProfitRmb", round2(hold * USD_RATE));
            r.put("balanceUsd", round2(balance));
            r.put("balanceRmb", round2(balance * USD_RATE));
            r.put("usdRate", USD_RATE);
            return r;
        });
        s.on("/forex/cancel_copy", (p, u) -> {
            Book b = f.book(u);
            String orderNo = f.orderNo(b, p);
            Copy c = f.copy(b, p);
            AppServer.tradePassword(u, AppServer.need(p, "tradePassword"));
            b.orderNos.add(orderNo);
            for (Trade t : new ArrayList<>(c.open)) {
                f.closeCopied(b, c, t, 3);
            }
            double share = Math.max(0, c.realized) * MASTER_SHARE;
            double profit = c.realized - share;
            b.balance += profit;
            b.copies.remove(c.master.code);
            c.master.copyCount--;
            f.payment(b, "取消跟单 " + c.master.name, c.amount + profit);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("order_id", orderNo);
            r.put("from_id", c.master.code);
            r.put("masterName", c.master.name);
            r.put("username", u.mobile);
            r.put("copyAmout", fmt(c.amount, 2));
            r.put("total_profit", fmt(profit, 2));
            r.put("usd_asset", fmt(c.amount + profit, 2));
            r.put("balance", fmt(b.balance, 2));
            return r;
        });
        s.on("/asset/getForexAllAssetForFollow", (p, u) -> {
            Book b = f.book(u);
            double profit = 0;
            for (Copy c : b.copies.values()) {
                profit += copyProfit(c);
            }
            double copied = f.copied(b);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("profit", round2(profit));
            r.put("balance", round2(b.balance));
            r.put("totalCopyAmount", round2(copied));
            r.put("equity", round2(copied + profit));
            return r;
        });
        s.on("/asset/getForexAssetDetailForFollow", (p, u) -> {
            Book b = f.book(u);
            List<Object> list = new ArrayList<>();
            for (Copy c : b.copies.values()) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("masterCode", c.master.code);
                r.put("masterName", c.master.name);
                r.put("profit", round2(copyProfit(c)));
                r.put("profitRate", round2(copyProfit(c) / c.amount * 100));
                list.add(r);
            }
            return list;
        });
        s.on("/asset/getForexFollowMasterAssetDetail", (p, u) -> {
            Copy c = f.copy(f.book(u), p);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("profit", round2(copyProfit(c)));
            // As in the estimate: the app adds profit to balance itself, so balance holds only what was realized.
            r.put("balance", round2(c.amount + c.realized));
            r.put("totalCopyAmount", round2(c.amount));
            return r;
        });
        s.on("/asset/getForexOrderForFollowByMaster", (p, u) -> {
            Copy c = f.copy(f.book(u), p);
            List<Object> rows = new ArrayList<>();
            for (Trade t : page(c.open, p)) {
                Map<String, Object> r = new LinkedHashMap<>();
                double margin = margin(t);
                r.put("action", t.action);
                r.put("productName", NAMES.get(t.symbol));
                r.put("openTime", compact(t.openTime));
                r.put("openPrice", price(t.symbol, t.openPrice));
                r.put("closePrice", price(t.symbol, closeAt(t)));
                r.put("profit", round2(floating(t)));
                r.put("marginAmount", round2(margin));
                r.put("tradeCount", t.volume);
                r.put("profitRate", round2(floating(t) / margin * 100));
                rows.add(r);
            }
            return paged(c.open.size(), rows);
        });
        s.on("/asset/getForexHistoryOrderForFollowByMaster", (p, u) -> {
            Book b = f.book(u);
            Master m = f.master(p);
            List<Trade> history = b.copyHistory.getOrDefault(m.code, new ArrayList<>());
            List<Object> rows = new ArrayList<>();
            for (Trade t : page(history, p)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("action", t.action);
                r.put("productName", NAMES.get(t.symbol));
                r.put("openPrice", price(t.symbol, t.openPrice));
                r.put("closePrice", price(t.symbol, t.closePrice));
                r.put("closeType", t.closeType);
                r.put("closeTime", compact(t.closeTime));
                r.put("profit", t.profit);
                rows.add(r);
            }
            return paged(history.size(), rows);
        });
    }

    /**
     * For tests only (as AppServer.setPaymentsPaidForTest): credits USD to the forex account of
     * the user with this phone, as a forex deposit would.
     */
    public static void fundForTest(AppServer s, String mobile, double usd) {
        synchronized (s) {
            try {
                of(s).deposit(s.accounts.get(mobile), usd, "入金");
            } catch (AppServer.Fail f) {
                throw new IllegalStateException(f.getMessage());
            }
        }
    }

    // ---- deposits and withdrawals (served by the forex money endpoints) ----

    /** Credits the user's forex account with USD and records it; fails without a forex account. */
    synchronized void deposit(AppServer.Account a, double usd, String type) throws AppServer.Fail {
        Book b = book(a);
        b.balance += usd;
        payment(b, type, usd);
    }

    /** The USD a withdrawal may take now: free margin not reserved by copies. */
    synchronized double withdrawable(AppServer.Account a) throws AppServer.Fail {
        Book b = book(a);
        return Math.max(0, Math.min(b.balance, equity(b) - margin(b.open) - copied(b)));
    }

    /** Debits the forex account (after withdrawable was checked) and records it. */
    synchronized void withdraw(AppServer.Account a, double usd, String type) throws AppServer.Fail {
        Book b = book(a);
        if (usd > withdrawable(a)) {
            throw new AppServer.Fail("外汇账户可用余额不足");
        }
        b.balance -= usd;
        payment(b, type, -usd);
    }

    // ---- state ----

    private Book book(AppServer.Account u) throws AppServer.Fail {
        AppServer.Account a = AppServer.session(u);
        Book b = books.get(a);
        if (a.mt4Id <= 0 || b == null) {
            throw new AppServer.Fail("请先开通外汇账户");
        }
        settle(b);
        return b;
    }

    /** Closes the trades whose stop loss or take profit the current price has reached. */
    private void settle(Book b) {
        for (Trade t : new ArrayList<>(b.open)) {
            double now = closeAt(t);
            boolean up = t.action == 0;
            if (t.sl > 0 && (up ? now <= t.sl : now >= t.sl)) {
                close(b, t, 1);
            } else if (t.tp > 0 && (up ? now >= t.tp : now <= t.tp)) {
                close(b, t, 2);
            }
        }
    }

    private Master master(Map<String, String> p) throws AppServer.Fail {
        Master m = masters.get(AppServer.need(p, "masterCode"));
        if (m == null) {
            throw new AppServer.Fail("高手不存在");
        }
        return m;
    }

    private Copy copy(Book b, Map<String, String> p) throws AppServer.Fail {
        Copy c = b.copies.get(master(p).code);
        if (c == null) {
            throw new AppServer.Fail("未跟单该高手");
        }
        return c;
    }

    private String orderNo(Book b, Map<String, String> p) throws AppServer.Fail {
        String orderNo = AppServer.need(p, "orderNo");
        if (b.orderNos.contains(orderNo)) {
            throw new AppServer.Fail("订单已提交，请勿重复提交");
        }
        return orderNo;
    }

    private Trade find(Book b, String ticket) throws AppServer.Fail {
        for (Trade t : b.open) {
            if (t.ticket.equals(ticket)) {
                return t;
            }
        }
        for (Copy c : b.copies.values()) {
            for (Trade t : c.open) {
                if (t.ticket.equals(ticket)) {
                    return t;
                }
            }
        }
        throw new AppServer.Fail("持仓不存在或已平仓");
    }

    private void close(Book b, Trade t, int type) {
        for (Copy c : b.copies.values()) {
            if (c.open.contains(t)) {
                closeCopied(b, c, t, type);
                return;
            }
        }
        t.closePrice = closeAt(t);
        t.profit = round2(floating(t));
        t.closeTime = server.now();
        t.closeType = type;
        b.open.remove(t);
        b.closed.add(0, t);
        b.balance += t.profit;
    }

    private void closeCopied(Book b, Copy c, Trade t, int type) {
        t.closePrice = closeAt(t);
        t.profit = round2(floating(t));
        t.closeTime = server.now();
        t.closeType = type;
        c.open.remove(t);
        c.realized += t.profit;
        b.copyHistory.computeIfAbsent(c.master.code, k -> new ArrayList<>()).add(0, t);
    }

    private void payment(Book b, String type, double amount) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("type", type);
        r.put("amount", fmt(amount, 2));
        r.put("create_time", time(server.now()));
        b.payments.add(0, r);
    }

    private String ticket() {
        return String.valueOf(nextTicket++);
    }

    private double copied(Book b) {
        double sum = 0;
        for (Copy c : b.copies.values()) {
            sum += c.amount;
        }
        return sum;
    }

    private double equity(Book b) {
        double e = b.balance;
        for (Trade t : b.open) {
            e += floating(t);
        }
        for (Copy c : b.copies.values()) {
            e += copyProfit(c);
        }
        return e;
    }

    private double copyAmount(Master m) {
        double sum = m.seedCopyAmount;
        for (Book b : books.values()) {
            Copy c = b.copies.get(m.code);
            if (c != null) {
                sum += c.amount;
            }
        }
        return round2(sum);
    }

    private Map<String, Object> masterSummary(Master m) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("masterCode", m.code);
        r.put("masterName", m.name);
        r.put("iconUrl", "");
        r.put("ranking", m.ranking);
        r.put("copyCount", String.valueOf(m.copyCount));
        r.put("copyAmount", fmt(copyAmount(m), 2));
        r.put("drawDown", fmt(m.drawDown, 2));
        Object rate = m.profitList.get(m.profitList.size() - 1).get("profitRate");
        r.put("profitRate", fmt(((Float) rate).doubleValue(), 2));
        return r;
    }

    /** K-line bars ending now: each bar a short walk around the current price. */
    private Object history(Map<String, String> p) throws AppServer.Fail {
        String symbol = symbol(p);
        int limit = Math.min(500, Math.max(1, AppServer.number(p, "limit")));
        int minutes = Math.max(1, AppServer.number(p, "type"));
        int digits = QuoteServer.digits(symbol);
        long period = minutes * 60_000L;
        long end = server.now();
        try {
            // The chart asks for the bars up to its end time ("yyyy-MM-dd HH:mm:ss").
            end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(p.get("stop_time")).getTime();
        } catch (Exception e) {
            // No readable end time: the bars end now.
        }
        end = end / period * period;
        Random walk = new Random(symbol.hashCode() * 31L + minutes);
        double close = QuoteServer.bid(symbol);
        List<Map<String, Object>> bars = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        for (int i = 0; i < limit; i++) {
            double step = close * 0.0004 * Math.sqrt(minutes);
            double open = close + (walk.nextDouble() - 0.5) * step;
            double high = Math.max(open, close) + walk.nextDouble() * step / 2;
            double low = Math.min(open, close) - walk.nextDouble() * step / 2;
            Map<String, Object> bar = new LinkedHashMap<>();
            bar.put("open_price", QuoteServer.round(open, digits));
            bar.put("close", QuoteServer.round(close, digits));
            bar.put("high", QuoteServer.round(high, digits));
            bar.put("low", QuoteServer.round(low, digits));
            bar.put("vol", 50 + walk.nextInt(450));
            bar.put("time", format.format(new Date(end - i * period)));
            bars.add(0, bar);
            close = open;
        }
        for (int i = 0; i < bars.size(); i++) {
            bars.get(i).put("index", i);
        }
        return bars;
    }

    // ---- prices and money ----

    private static Map<String, Object> position(Trade t, int own) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("symbol_en", t.symbol);
        r.put("symbol_cn", NAMES.get(t.symbol));
        r.put("action", t.action);
        r.put("open_time", time(t.openTime));
        r.put("open_price", price(t.symbol, t.openPrice));
        r.put("close_price", closeAt(t));
        r.put("profit", round2(floating(t)));
        r.put("sl", t.sl);
        r.put("tp", t.tp);
        r.put("own", own);
        r.put("from_id", t.from == null ? "" : t.from.code);
        r.put("from_name", t.from == null ? "" : t.from.name);
        r.put("ticket", t.ticket);
        r.put("occupy_asset", round2(margin(t)));
        r.put("volume", t.volume);
        r.put("digits", QuoteServer.digits(t.symbol));
        return r;
    }

    /** The price an open trade closes at now: bid for a buy, ask for a sell. */
    static double closeAt(Trade t) {
        return t.action == 0 ? QuoteServer.bid(t.symbol) : QuoteServer.ask(t.symbol);
    }

    /** Profit of an open trade at the current price, in USD. */
    static double floating(Trade t) {
        double now = closeAt(t);
        return usd(t.symbol, (t.action == 0 ? now - t.openPrice : t.openPrice - now) * CONTRACT_SIZE * t.volume, now);
    }

    static double copyProfit(Copy c) {
        double p = c.realized;
        for (Trade t : c.open) {
            p += floating(t);
        }
        return p;
    }

    /** Converts an amount in the symbol's quote currency to USD, as the app does. */
    static double usd(String symbol, double amount, double price) {
        String quote = symbol.substring(3);
        if (quote.equals("USD")) {
            return amount;
        }
        if (QuoteServer.traded("USD" + quote)) {
            return amount / QuoteServer.bid("USD" + quote);
        }
        if (QuoteServer.traded(quote + "USD")) {
            return amount * QuoteServer.bid(quote + "USD");
        }
        return amount / price;
    }

    /** Margin of a trade in USD: contract value of the base currency over the leverage. */
    static double margin(Trade t) {
        String base = t.symbol.substring(0, 3);
        double baseUsd = base.equals("USD") ? 1
                : QuoteServer.traded(base + "USD") ? QuoteServer.bid(base + "USD")
                : 1 / QuoteServer.bid("USD" + base);
        return CONTRACT_SIZE * t.volume * baseUsd / LEVERAGE;
    }

    static double margin(List<Trade> trades) {
        double sum = 0;
        for (Trade t : trades) {
            sum += margin(t);
        }
        return sum;
    }

    /** Stop loss must lie on the losing side of the price, take profit on the winning side. */
    static void checkStops(Trade t) throws AppServer.Fail {
        double now = t.openPrice;
        boolean up = t.action == 0;
        if (t.sl < 0 || t.tp < 0) {
            throw new AppServer.Fail("止损止盈价格不正确");
        }
        if (t.sl > 0 && (up ? t.sl >= now : t.sl <= now)) {
            throw new AppServer.Fail(up ? "买涨的止损价须低于当前价" : "买跌的止损价须高于当前价");
        }
        if (t.tp > 0 && (up ? t.tp <= now : t.tp >= now)) {
            throw new AppServer.Fail(up ? "买涨的止盈价须高于当前价" : "买跌的止盈价须低于当前价");
        }
    }

    private static String symbol(Map<String, String> p) throws AppServer.Fail {
        String symbol = AppServer.need(p, "symbol").replaceAll("\\d+", "");
        if (!QuoteServer.traded(symbol)) {
            throw new AppServer.Fail("交易品种不存在");
        }
        return symbol;
    }

    private static double decimal(Map<String, String> p, String key) throws AppServer.Fail {
        try {
            return Double.parseDouble(AppServer.need(p, key));
        } catch (NumberFormatException e) {
            throw new AppServer.Fail("参数 " + key + " 不是数字");
        }
    }

    /** The page a request names (pageIndex from 1; 0 is taken as the first page). */
    private static <T> List<T> page(List<T> all, Map<String, String> p) throws AppServer.Fail {
        int index = Math.max(1, AppServer.number(p, "pageIndex"));
        int size = Math.max(1, AppServer.number(p, "pageSize"));
        int from = Math.min(all.size(), (index - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Map<String, Object> paged(int total, List<Object> rows) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("totalCount", total);
        r.put("list", rows);
        return r;
    }

    static String price(String symbol, double v) {
        return fmt(v, QuoteServer.digits(symbol));
    }

    static String fmt(double v, int digits) {
        return String.format(Locale.US, "%." + digits + "f", v);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** "yyyyMMddHHmm", the form the copy screens cut into a date. */
    static String compact(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date(millis));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
