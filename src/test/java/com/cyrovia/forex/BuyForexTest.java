/*
 * Tests the forex buy screen and its rules. `forexUser`, from ForexTestBase, prepares a user with
 * a forex balance. `QuoteServiceTest.startServiceFromMain` starts the quote service, which is kept
 * in a field so that `@After` destroys it. `buyScreenFromMain` walks from the main screen to the
 * quotes list and clicks the row whose `symbol_en` matches. The helpers read a field's text, the
 * K-line's bar count by reflection, and the views of the latest dialog. The second test launches
 * the buy screen directly, then passes the login, real-name and forex-account gates one by one
 * before checking the volume, stop-loss and margin messages.
 */
package com.cyrovia.forex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.Users;
import com.cyrovia.activity.account.AccountLogicActivity_;
import com.cyrovia.activity.account.NameidentificationAty_;
import com.cyrovia.bean.ForcexInfoBean;
import com.cyrovia.bean.forex.ForexProuductBean;
import com.cyrovia.forexproduct.Service.ForexService_;
import com.cyrovia.forexproduct.account.OpenForexAccount_;
import com.cyrovia.forexproduct.product.BuyForexProductActivity_;
import com.cyrovia.view.ForexKLineView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Locale;

/** Job 4: buy forex from the quote list: live prices, K-line, volume, stop loss and take profit, buy and sell. */
@RunWith(RobolectricTestRunner.class)
public class BuyForexTest extends ForexTestBase {
    /**
     * The service stays null in tests that don't start it, so the after-method only destroys it
     * when it was started.
     */
    private ServiceController<ForexService_> service;

    @After
    public void stopQuoteService() {
        if (service != null) {
            service.destroy();
        }
    }

    /** Main screen, products tab, the forex quotes list, then the row of this symbol. */
    private Activity buyScreenFromMain(String symbol) throws Exception {
        Activity main = launch(MainActivity_.class, null);
        main.findViewById(R.id.id_tab_bottom_product).performClick();
        // The short idles let each tab's content and list fill before the next click.
        idleFor(100);
        main.findViewById(R.id.tv_SingleForcexProduct).performClick();
        idleFor(100);
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.pullScrollView)).getRefreshableView();
        // The positions come from the refreshable list, and the type check skips any item that
        // isn't a product bean before its symbol is compared.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof ForexProuductBean && symbol.equals(((ForexProuductBean) item).symbol_en)) {
                list.performItemClick(null, i, i);
                return follow(main);
            }
        }
        throw new AssertionError("no row for " + symbol + " in the quotes list");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The bars the K-line view holds (its own field; the view draws them). */
    private static int bars(Activity a) {
        try {
            Field f = ForexKLineView.class.getDeclaredField("klineData");
            f.setAccessible(true);
            ForcexInfoBean data = (ForcexInfoBean) f.get(a.findViewById(R.id.KChartView));
            // 0 is returned while the view holds no data yet, so polling conditions can run before
            // the history arrives.
            return data == null ? 0 : data.getResult().size();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String lastDialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty string stands for no dialog, or no such view in it, so conditions can poll with
        // `isEmpty`.
        return d == null || d.findViewById(id) == null ? "" : ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void job4_buyAndSellFromQuoteScreenWithLivePriceKLineAndSteppers() throws Exception {
        forexUser("13900000401", 10000);
        service = QuoteServiceTest.startServiceFromMain();
        Activity buy = buyScreenFromMain("EURUSD");
        assertEquals(BuyForexProductActivity_.class, buy.getClass());
        // Waits for two things: a live bid that no longer starts with 0.000, and all 100 history
        // bars.
        idleUntil(() -> !text(buy, R.id.tv_hp).startsWith("0.000") && bars(buy) == 100);
        // The bid must look like 1.0 followed by four digits, that is, five decimals.
        assertTrue("live bid: " + text(buy, R.id.tv_hp), text(buy, R.id.tv_hp).matches("1\\.0\\d{4}"));
        assertEquals("the K-line holds the history endpoint's bars", 100, bars(buy));

        // Tapping decrease on an empty volume field fills in 0.01.
        buy.findViewById(R.id.img_volume_decrease).performClick(); // empty volume starts at 0.01
        assertEquals("0.01", text(buy, R.id.et_volume));
        ((EditText) buy.findViewById(R.id.et_volume)).setText("0.10");
        buy.findViewById(R.id.img_up_jian).performClick(); // take profit starts at the bid
        buy.findViewById(R.id.img_up_jian).performClick(); // one point down
        // The first tap fills take profit with the bid, and the second moves it one point,
        // 0.00001, down. Adding 0.00001 back recovers the bid. For example, a bid of 1.08450 shows
        // as 1.08449 and is restored to 1.08450, giving a take profit of 1.09450 and a stop loss
        // of 1.07450.
        double bid = Double.parseDouble(text(buy, R.id.et_tp)) + 0.00001;
        ((EditText) buy.findViewById(R.id.et_tp)).setText(String.format(Locale.US, "%.5f", bid + 0.01));
        ((EditText) buy.findViewById(R.id.et_sl)).setText(String.format(Locale.US, "%.5f", bid - 0.01));
        buy.findViewById(R.id.ly_buyUp).performClick();
        // The result dialog appears only after the order answers, so the test polls for a ticket.
        idleUntil(() -> !lastDialogText(R.id.tv_ticket).isEmpty());
        String ticket = lastDialogText(R.id.tv_ticket);
        assertEquals("0.10", lastDialogText(R.id.tv_volume));
        // The dialog shows the take profit with five decimals, the same format that was typed.
        assertEquals(String.format(Locale.US, "%.5f", bid + 0.01), lastDialogText(R.id.tv_tp));

        ((EditText) buy.findViewById(R.id.et_volume)).setText("0.05");
        ((EditText) buy.findViewById(R.id.et_tp)).setText("");
        ((EditText) buy.findViewById(R.id.et_sl)).setText("");
        buy.findViewById(R.id.ly_buyDown).performClick();
        // The sell must bring a new ticket, so the wait skips the first dialog, which still shows
        // the old number.
        idleUntil(() -> !lastDialogText(R.id.tv_ticket).equals(ticket) && !lastDialogText(R.id.tv_ticket).isEmpty());
        assertNotEquals(ticket, lastDialogText(R.id.tv_ticket));
        // An empty stop loss shows in the dialog as not set, not as a number.
        assertEquals("未设置", lastDialogText(R.id.tv_sl));
    }

    @Test
    public void buyRules_missingStepsAndWrongOrders() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyForexProductActivity_.class);
        // The product bean goes in the intent, so the screen opens without the quotes list or the
        // quote service.
        intent.putExtra("mForexProuductBean", QuoteServiceTest.product("EURUSD", "欧元/美元"));
        // Logged out, a buy sends the user to the login screen.
        prefs.LoginState().put(false);
        Activity buy = launch(BuyForexProductActivity_.class, intent);
        buy.findViewById(R.id.ly_buyUp).performClick();
        assertEquals("not logged in: login", AccountLogicActivity_.class, follow(buy).getClass());

        Users.user(server, prefs, "13900000402", 1);
        // Status 2 sends the buy to real-name identification; status 4 without a forex account
        // sends it to account opening.
        prefs.UserStatus().put(2);
        buy.findViewById(R.id.ly_buyUp).performClick();
        assertEquals("no real name yet", NameidentificationAty_.class, follow(buy).getClass());
        Users.user(server, prefs, "13900000403", 4);
        buy.findViewById(R.id.ly_buyDown).performClick();
        assertEquals("no forex account yet", OpenForexAccount_.class, follow(buy).getClass());

        // A balance of 500 is kept small so that the 5-lot order later fails the margin check.
        forexUser("13900000404", 500);
        Activity again = launch(BuyForexProductActivity_.class, intent);
        // The wait lets the screen finish loading its data before the order checks run.
        idleUntil(() -> bars(again) > 0);
        again.findViewById(R.id.ly_buyUp).performClick();
        // An empty volume is refused before any order is sent.
        assertEquals("请输入交易手数", dialogText());
        ((EditText) again.findViewById(R.id.et_volume)).setText("0.10");
        ((EditText) again.findViewById(R.id.et_sl)).setText("1.50000");
        again.findViewById(R.id.ly_buyUp).performClick();
        idleUntil(() -> dialogText().startsWith("买涨"));
        assertEquals("买涨的止损价须低于当前价", dialogText());
        ((EditText) again.findViewById(R.id.et_sl)).setText("");
        ((EditText) again.findViewById(R.id.et_volume)).setText("5.00");
        again.findViewById(R.id.ly_buyDown).performClick();
        idleUntil(() -> dialogText().equals("可用保证金不足"));
        assertEquals("$500 cannot hold 5 lots", "可用保证金不足", dialogText());
    }
}
