/*
 * Tests opening a forex account and the account and position screens under Robolectric, reaching
 * the account row from the main screen's account tab each time through forexRowFromMain. Users are
 * set up on the server by status, and trades are opened or closed through ForexTestBase's server
 * calls, so a screen can be checked against a change made outside it. Only the live-profit test
 * starts the quote service; the field keeps its controller so the @After method can destroy it,
 * and it stays null in the other tests.
 */
package com.cyrovia.forex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.Users;
import com.cyrovia.activity.account.SettradePass_;
import com.cyrovia.bean.open_traderBean;
import com.cyrovia.forexproduct.Service.ForexService_;
import com.cyrovia.forexproduct.account.ForexAccountActivity_;
import com.cyrovia.forexproduct.account.OpenForexAccount_;
import com.cyrovia.forexproduct.product.BuyForexProductActivity_;
import com.cyrovia.forexproduct.product.HoldForexProductInfoActivity_;

import org.junit.After;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2 and 3: open a forex account; the forex account screen and a position's screen. */
@RunWith(RobolectricTestRunner.class)
public class ForexAccountTest extends ForexTestBase {
    private ServiceController<ForexService_> service;

    @After
    public void stopQuoteService() {
        if (service != null) {
            // Ends the service that startServiceFromMain created, so it does not carry over into
            // the next test.
            service.destroy();
        }
    }

    /** The main screen's account tab, then its forex account row. */
    private Activity forexRowFromMain() throws Exception {
        Activity main = launch(MainActivity_.class, null);
        // The idle lets the tab switch settle before the row inside it is clicked.
        main.findViewById(R.id.id_tab_bottom_account).performClick();
        idleFor(100);
        main.findViewById(R.id.ly_forex_account).performClick();
        // Which screen opens depends on the user: the account-opening screen, the account screen,
        // or the trade password step.
        return follow(main);
    }

    @Test
    public void job2_openForexAccountFromAccountTab() throws Exception {
        // A status-4 user reaches the opening screen, while the next test shows a status-1 user
        // being sent to the trade password step.
        Users.user(server, prefs, "13900000201", 4);
        Activity open = forexRowFromMain();
        assertEquals(OpenForexAccount_.class, open.getClass());
        // The holder's name appears once the screen has loaded the user.
        idleUntil(() -> visibleText(open).contains("张三"));
        assertTrue(visibleText(open).contains("139****0201"));
        ((CheckBox) open.findViewById(R.id.chx_agreed)).setChecked(true);
        open.findViewById(R.id.btn_next).performClick();
        // A successful opening ends with the screen finishing itself with RESULT_OK.
        idleUntil(open::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(open).getResultCode());
        // The stored MT4 id is only checked to be above 80000000, not fixed to one value.
        assertTrue(prefs.mt4Id().get() > 80000000);
        // With the account open, the same row opens the forex account screen.
        assertEquals(ForexAccountActivity_.class, forexRowFromMain().getClass());
    }

    @Test
    public void openAccountRules_agreementStatusAndOnlyOnce() throws Exception {
        Users.user(server, prefs, "13900000202", 1);
        assertEquals("status 1 goes to the trade password step first", SettradePass_.class, forexRowFromMain().getClass());

        Users.user(server, prefs, "13900000203", 4);
        Activity open = forexRowFromMain();
        idleUntil(() -> visibleText(open).contains("张三"));
        // Pressing next without ticking the agreement raises the agreement dialog.
        open.findViewById(R.id.btn_next).performClick();
        assertEquals("请勾选用户协议", dialogText());
        ((CheckBox) open.findViewById(R.id.chx_agreed)).setChecked(true);
        open.findViewById(R.id.btn_next).performClick();
        idleUntil(open::isFinishing);
        // A second opening of the same user is refused by the server.
        Activity again = launch(OpenForexAccount_.class, null);
        idleUntil(() -> visibleText(again).contains("张三"));
        ((CheckBox) again.findViewById(R.id.chx_agreed)).setChecked(true);
        again.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> dialogText().equals("已开通外汇账户"));
        assertEquals("已开通外汇账户", dialogText());
        // The refused screen stays open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void job3_accountShowsLiveProfitAndPositionScreenClosesSetsAndTradesAgain() throws Exception {
        forexUser("13900000301", 10000);
        // cmd 1 buys and cmd 0 sells, so EURUSD is bought and EURJPY is sold.
        open_traderBean eur = open("1", "EURUSD", "0.10");
        open_traderBean jpy = open("0", "EURJPY", "0.20");
        assertEquals("success", jpy.getCode());
        // The service is started before the account screen opens, so live prices can replace the
        // dashes.
        service = QuoteServiceTest.startServiceFromMain();
        Activity account = forexRowFromMain();
        assertEquals(ForexAccountActivity_.class, account.getClass());
        idleFor(400);
        ListView list = (ListView) account.findViewById(R.id.positionListView);
        // Both positions must be listed and no dash may remain, which happens only once quotes
        // have arrived.
        idleUntil(() -> list.getCount() == 2 && !visibleText(account).contains("--"));
        String text = visibleText(account);
        assertEquals(text, 2, list.getCount());
        // Live prices have replaced the dashes.
        assertTrue(text, text.contains("欧元/日元") && text.contains("余额: $10000.00") && !text.contains("--"));

        // The EURUSD position's screen closes it.
        int eurRow = text.indexOf("欧元/美元") < text.indexOf("欧元/日元") ? 0 : 1;
        // The order of the rows is not fixed, so the EURUSD row is the one whose name comes first
        // in the screen text; if that name comes before the EURJPY name it is row 0, and the other
        // position is row 1.
        list.performItemClick(list.getChildAt(eurRow), eurRow, eurRow);
        Activity hold = follow(account);
        assertEquals(HoldForexProductInfoActivity_.class, hold.getClass());
        assertTrue(visibleText(hold).contains(eur.getResult().getTicket()));
        hold.findViewById(R.id.tv_close_trade).performClick();
        // The close dialog is recognised by its close-price field before its ticket is read.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_close_price) != null);
        String closed = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_ticket)).getText().toString();
        // The dialog must be closing the ticket of the EURUSD trade.
        assertEquals(eur.getResult().getTicket(), closed);

        // The EURJPY (sell) position's screen sets stop loss above and take profit below the price.
        Activity hold2 = launchHoldOf(account, list, 1 - eurRow);
        hold2.findViewById(R.id.tv_set).performClick();
        Dialog set = ShadowDialog.getLatestDialog();
        // For a sell, the stop loss goes above the price and the take profit below it; with an
        // open price of 160.500 the fields get 162.500 and 158.500.
        double open = Double.parseDouble(jpy.getResult().getOpen_price());
        ((EditText) set.findViewById(R.id.et_down_price)).setText(String.format(Locale.US, "%.3f", open + 2));
        ((EditText) set.findViewById(R.id.et_up_price)).setText(String.format(Locale.US, "%.3f", open - 2));
        set.findViewById(R.id.tv_ok).performClick();
        // Both prices appear on the position screen once the server has accepted them.
        idleUntil(() -> visibleText(hold2).contains(String.format(Locale.US, "%.3f", open + 2)));
        assertTrue(visibleText(hold2), visibleText(hold2).contains(String.format(Locale.US, "%.3f", open - 2)));
        // Trade again opens the buy screen of the same symbol.
        hold2.findViewById(R.id.tv_trade).performClick();
        Activity buy = follow(hold2);
        assertEquals(BuyForexProductActivity_.class, buy.getClass());
        assertTrue(visibleText(buy).contains("欧元/日元"));
    }

    private Activity launchHoldOf(Activity account, ListView list, int row) throws Exception {
        // getChildAt counts only laid-out rows, so it matches the adapter row while the list is
        // scrolled to its top.
        list.performItemClick(list.getChildAt(row), row, row);
        return follow(account);
    }

    @Test
    public void positionRules_stopOnTheWrongSideAndClosingTwiceAreRefused() throws Exception {
        forexUser("13900000302", 2000);
        open_traderBean eur = open("1", "EURUSD", "0.10");
        Activity account = forexRowFromMain();
        idleFor(400);
        ListView list = (ListView) account.findViewById(R.id.positionListView);
        // One position gives one row.
        idleUntil(() -> list.getCount() == 1);
        Activity hold = launchHoldOf(account, list, 0);
        hold.findViewById(R.id.tv_set).performClick();
        Dialog set = ShadowDialog.getLatestDialog();
        // For a buy, a stop loss 0.01 above the open price is on the wrong side.
        double open = Double.parseDouble(eur.getResult().getOpen_price());
        ((EditText) set.findViewById(R.id.et_down_price)).setText(String.format(Locale.US, "%.5f", open + 0.01));
        set.findViewById(R.id.tv_ok).performClick();
        // Matching only the start of the message lets the wait end on this refusal without waiting
        // on its full text.
        idleUntil(() -> dialogText().startsWith("买涨"));
        assertEquals("买涨的止损价须低于当前价", dialogText());
        // Closed elsewhere first: the screen's close is refused.
        close(eur.getResult().getTicket());
        // The trade was closed through the server, so the screen still offers it, but its close is
        // refused.
        hold.findViewById(R.id.tv_close_trade).performClick();
        idleUntil(() -> dialogText().equals("持仓不存在或已平仓"));
        assertEquals("持仓不存在或已平仓", dialogText());
    }
}
