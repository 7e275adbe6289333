/*
 * Checks the quote service's lifecycle against the test quote server reached through quotes. The
 * service is started from the request the main screen makes, logs in, subscribes to the symbol of
 * an open buy screen, and posts quotes on EventBus as event 1005, which the Quotes collector
 * records. Pausing the screen must empty the subscriptions, a heartbeat must be answered, and
 * after the server drops its clients the service must log in again and the resumed screen must
 * subscribe again.
 */
package com.cyrovia.forex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyrovia.AppTestSupport;
import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.bean.forex.ForexProuductBean;
import com.cyrovia.eventbus.MessageEvent;
import com.cyrovia.forexproduct.Service.ForexService_;
import com.cyrovia.forexproduct.Service.QuoteHolder;
import com.cyrovia.forexproduct.product.BuyForexProductActivity_;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** Job 1: the quote service (connect, log in, subscribe, quotes as 1005, heartbeats, reconnect, unsubscribe). */
@RunWith(RobolectricTestRunner.class)
public class QuoteServiceTest extends AppTestSupport {
    private ServiceController<ForexService_> service;

    @After
    public void stopQuoteService() {
        if (service != null) {
            service.destroy();
        }
    }

    /** Collects the symbols of the quotes the service posts (event 1005). */
    public static class Quotes {
        /**
         * A concurrent set is used because EventBus delivers on the posting thread, which may not
         * be the test's thread.
         */
        final java.util.Set<String> seen = java.util.concurrent.ConcurrentHashMap.newKeySet();

        @Subscribe
        public void onEvent(MessageEvent e) {
            // Only quote events are recorded; other events on the same bus are ignored.
            if (e.getCode() == 1005) {
                seen.add(((QuoteHolder) e.getData()).symbol);
            }
        }

        boolean has(String symbol) {
            return seen.contains(symbol);
        }
    }

    static ForexProuductBean product(String en, String zh) {
        ForexProuductBean p = new ForexProuductBean();
        p.symbol_en = en;
        p.symbol_zh = zh;
        // The zero prices let the test tell the screen's starting bid from a live one.
        p.openPrice = "0.00000";
        p.closePrice = "0.00000";
        return p;
    }

    /** The main screen starts the quote service as the system would run it. */
    static ServiceController<ForexService_> startServiceFromMain() {
        Activity main = launch(MainActivity_.class, null);
        // Robolectric only records the start request, so the test takes that intent, builds the
        // service with it, and runs create and onStartCommand with flags 0 and start id 1.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("the main screen starts the quote service", start);
        assertEquals(ForexService_.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildService(ForexService_.class, start).create().startCommand(0, 1);
    }

    @Test
    public void job1_serviceLogsInSubscribesForScreenAndPassesQuotesOn() throws Exception {
        // The count is taken before the start, so only logins made by this service pass the check.
        int before = quotes.loggedIn();
        service = startServiceFromMain();
        idleUntil(() -> quotes.loggedIn() > before);
        assertTrue("the service logged in to the quote server", quotes.loggedIn() > before);
        Quotes seen = new Quotes();
        EventBus.getDefault().register(seen);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyForexProductActivity_.class);
        intent.putExtra("mForexProuductBean", product("USDJPY", "美元/日元"));
        // setup runs create, start and resume, so the screen subscribes as a shown screen would.
        ActivityController<BuyForexProductActivity_> screen = Robolectric.buildActivity(BuyForexProductActivity_.class, intent).setup();
        Activity buy = screen.get();
        idleUntil(() -> quotes.subscribed().contains("USDJPY") && seen.has("USDJPY")
                && !((TextView) buy.findViewById(R.id.tv_hp)).getText().toString().startsWith("0.000"));
        assertTrue(quotes.subscribed().contains("USDJPY"));
        assertTrue("quotes arrive as event 1005", seen.has("USDJPY"));
        String bid = ((TextView) buy.findViewById(R.id.tv_hp)).getText().toString();
        // A live bid has three digits starting with 14 or 15 and three decimals, for example
        // 151.234.
        assertTrue("the screen shows the live bid: " + bid, bid.matches("1[45]\\d\\.\\d{3}"));

        // The screen leaving unsubscribes; then a heartbeat is answered.
        screen.pause();
        idleUntil(() -> quotes.subscribed().isEmpty());
        assertTrue(quotes.subscribed().isEmpty());
        // Some time passes after the unsubscribe before the heartbeat is sent.
        idleFor(600);
        int answers = quotes.answers();
        quotes.heartbeatNow();
        idleUntil(() -> quotes.answers() > answers);
        assertTrue("the heartbeat is answered", quotes.answers() > answers);

        // The link drops while the app is in the foreground: the service connects and logs in again.
        quotes.dropClients();
        idleUntil(() -> quotes.loggedIn() > 0);
        // Exactly one login is expected after the drop.
        assertEquals(1, quotes.loggedIn());
        screen.resume();
        idleUntil(() -> quotes.subscribed().contains("USDJPY"));
        assertTrue("the screen's symbol is subscribed again", quotes.subscribed().contains("USDJPY"));
        // The screen is torn down and the collector unregistered, so neither stays on the shared
        // bus after the test.
        screen.pause().stop().destroy();
        EventBus.getDefault().unregister(seen);
    }
}
