/*
 * Drives the main screen's products tab under Robolectric and checks each of its four pages: the
 * index list, live forex quotes, forex masters and fixed products. openProductsTab launches the
 * main activity, starts the quote service the launch queued, switches to the tab and keeps its
 * ProductListFragment_. The quote list, the two other lists and the symbol picker's list are read
 * through rows, which lays a list out at a fixed size so its row views exist, and collect, which
 * joins the visible texts of a row. tap, rowWith and symbols build on that text. A tap's effect is
 * read from the started-activity queue, which is cleared just before each tap so next() returns
 * the intent that tap started.
 */
package com.cyrovia.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.activity.product.ProductDetailActivity_;
import com.cyrovia.fragment.FixedProductFragement_;
import com.cyrovia.fragment.ForexFragment_;
import com.cyrovia.fragment.IndexFragement_;
import com.cyrovia.fragment.ProductListFragment_;
import com.cyrovia.fragment.SingleForcexProductFragment_;
import com.cyrovia.forexproduct.Service.ForexService_;
import com.cyrovia.forexproduct.product.BuyForexProductActivity_;
import com.cyrovia.forexproduct.product.CopyForexDetailActivity_;
import com.cyrovia.forexproduct.product.GetSymbolsActivity_;
import com.cyrovia.index.product.ProductionIndexActivity_;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the products tab's four pages (index products, forex quotes, forex masters, fixed products). */
@RunWith(RobolectricTestRunner.class)
public class ProductsTabTest extends TabsTestBase {

    /**
     * Reassigned on every openProductsTab call, so after the second call in the restart test it
     * holds the newly launched activity.
     */
    private Activity main;
    /**
     * Set only when a ProductListFragment_ is found; if none is, it keeps its earlier value, which
     * is null on the first call.
     */
    private ProductListFragment_ products;

    /**
     * Built at most once per test by openProductsTab and destroyed by stopQuoteService after the
     * test.
     */
    private org.robolectric.android.controller.ServiceController<ForexService_> quoteService;

    /**
     * Must run before list(), tap() on a page or next(), which all read main or products.
     */
    private void openProductsTab() {
        main = launch(MainActivity_.class, null);
        // Only the first call in a test consumes the queued service start; on the second call the
        // running service is kept and the new launch's queued start is left unread.
        if (quoteService == null) {
            // the quote service the main screen starts, run as the system would run it
            Intent start = shadowOf(main.getApplication()).getNextStartedService();
            // The first service start that the launch queued has to be the quote service; any
            // other service at the head of the queue fails the test here.
            assertEquals(ForexService_.class.getName(), start.getComponent().getClassName());
            // The service is created and given one start command (flags 0, start id 1), so its
            // onStartCommand runs as the system would run it.
            quoteService = Robolectric.buildService(ForexService_.class, start).create().startCommand(0, 1);
        }
        // idleFor(100) after the click lets the pending fragment transactions run before the
        // fragment manager is queried.
        main.findViewById(R.id.id_tab_bottom_product).performClick();
        idleFor(100);
        // If several ProductListFragment_ instances are attached, the last one in the manager's
        // list is kept.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductListFragment_) {
                products = (ProductListFragment_) f;
            }
        }
    }

    /**
     * Runs after each test so the quote service from one test is not still running in the next.
     */
    @After
    public void stopQuoteService() {
        if (quoteService != null) {
            quoteService.destroy();
        }
    }

    /**
     * fragment() throws an AssertionError if the page is not a child fragment of products; the id
     * must name a PullToRefreshListView inside that page.
     */
    private ListView list(Class<? extends Fragment> page, int id) {
        return ((PullToRefreshListView) fragment(products, page).getView().findViewById(id)).getRefreshableView();
    }

    /** The texts of one list's rows, one line per row (the list is laid out as on screen). */
    private static String rows(ListView list) {
        // A ListView makes row views only during layout, so it is measured and laid out at exactly
        // 480 by 2000 pixels; rows beyond 2000 pixels get no child view and are left out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        StringBuilder out = new StringBuilder();
        // Each child, header and footer views included, becomes one line; for example a row with
        // two TextViews "A" and "B" gives "A B " followed by a newline.
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), out);
            out.append('\n');
        }
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // A hidden or gone view is skipped with all its children, so the delete areas add no text
        // outside edit mode.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the row whose text contains the word (positions as the list counts them, headers included). */
    private static void tap(ListView list, String word) {
        // Called for its layout, so getChildAt below sees rows that match the adapter's current
        // data.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(list.getChildAt(i), row);
            if (row.toString().contains(word)) {
                // i counts laid-out children from the first visible one; adding
                // getFirstVisiblePosition gives the position the list itself uses, header views
                // included, which the item click listener receives.
                int position = list.getFirstVisiblePosition() + i;
                // The topmost row containing the word is tapped; later matches are ignored.
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // The message includes the laid-out rows, so a failure shows what the list held.
        throw new AssertionError("no row with " + word + " in\n" + rows(list));
    }

    /**
     * Returns the oldest intent not yet read from main and removes it from the queue; it is null
     * when nothing was started.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void job1_productPagesListTheServersProductsAndOpenThem() throws Exception {
        openProductsTab();
        // page 0: index products
        ListView index = list(IndexFragement_.class, R.id.expand_list);
        // Waits for the second index row; the next assertion's (?s) pattern then requires the
        // 沪深300 row with 200 and, on a later line, the 中证500 row with 300, with any spacing after
        // each label.
        idleUntil(() -> rows(index).contains("中证500"));
        assertTrue(rows(index), rows(index).matches("(?s).*沪深300 杠杆金额\\s+200 .*\n中证500 杠杆金额\\s+300 .*"));
        // Clears intents started earlier so next() returns the one started by this tap.
        shadowOf(main).clearNextStartedActivities();
        tap(index, "沪深300");
        Intent opened = next();
        assertEquals(ProductionIndexActivity_.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("buyUpId"));
        assertEquals("102", opened.getStringExtra("buyDownId"));
        assertEquals("000300", opened.getStringExtra("fundCode"));

        // page 1: live forex quotes
        products.getView().findViewById(R.id.tv_SingleForcexProduct).performClick();
        idleFor(100);
        TextView edit = (TextView) main.findViewById(R.id.tv_edit);
        // The edit button is visible only once the quotes page is showing, so the test waits for
        // it before reading the label.
        idleUntil(edit::isShown);
        assertEquals("编辑", edit.getText().toString());
        ListView quotes = list(SingleForcexProductFragment_.class, R.id.pullScrollView);
        // every symbol of the list (the app's default list) gets its live bid and ask
        java.util.List<String> shown = symbols(quotes);
        // At least three symbols are needed so one can be removed while two are kept, the minimum
        // the other test checks.
        assertTrue(shown.toString(), shown.size() >= 3 && shown.contains("EURUSD"));
        // The test treats a price of 0.00000 as a quote that has not arrived yet and waits until
        // no row shows it.
        idleUntil(() -> !rows(quotes).contains(" 0.00000"));
        String live = rows(quotes);
        assertFalse(live, live.contains(" 0.00000"));
        assertTrue(live, live.contains("欧元/美元 EURUSD 1.0"));

        // edit mode: each row shows its delete area; a removed symbol is left out of the settings
        String removed = shown.get(shown.size() - 1);
        // In edit mode the button's label changes from 编辑 to 取消, and each row's delete area
        // becomes visible.
        edit.performClick();
        idleFor(100);
        assertEquals("取消", edit.getText().toString());
        View row = rowWith(quotes, removed);
        assertTrue(row.findViewById(R.id.ly_delete).isShown());
        row.findViewById(R.id.ly_delete).performClick();
        // A delete has to update both the list on screen and the symbol list stored in prefs.
        assertFalse(symbols(quotes).contains(removed));
        assertFalse(prefs.SymbolBean().get().contains(removed));
        // Leaves edit mode before the last row is clicked to open the symbol picker.
        edit.performClick();
        idleFor(100);

        // the symbol picker adds it back; its quotes arrive like the others'
        shadowOf(main).clearNextStartedActivities();
        // Lays the list out first; the test expects its last child to be the row that opens the
        // picker.
        rows(quotes);
        quotes.getChildAt(quotes.getChildCount() - 1).performClick();
        Intent pick = next();
        assertEquals(GetSymbolsActivity_.class.getName(), pick.getComponent().getClassName());
        // The picker is started from the same intent; tapping the removed symbol sets its result,
        // which receiveResult hands to main as the answer to that request.
        Activity picker = launch(GetSymbolsActivity_.class, pick);
        tap(((PullToRefreshListView) picker.findViewById(R.id.pullListView)).getRefreshableView(), removed);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Waits until the symbol is back and every row, including the new one, has a live price.
        idleUntil(() -> symbols(quotes).contains(removed) && !rows(quotes).contains(" 0.00000"));
        // The count matches the original, so the symbol was added back once.
        assertEquals(shown.size(), symbols(quotes).size());
        assertFalse(rows(quotes), rows(quotes).contains(" 0.00000"));
        assertTrue(prefs.SymbolBean().get().contains(removed));
        shadowOf(main).clearNextStartedActivities();
        tap(quotes, "EURUSD");
        assertEquals(BuyForexProductActivity_.class.getName(), next().getComponent().getClassName());

        // page 2: forex masters; a tap opens the master
        products.getView().findViewById(R.id.tv_forcexProduct).performClick();
        ListView masters = list(ForexFragment_.class, R.id.expand_list);
        idleUntil(() -> rows(masters).contains("日元专家"));
        // Each master row shows the master's name, then " - NO." and a rank number.
        assertTrue(rows(masters), rows(masters).contains("稳健先生 - NO.1") && rows(masters).contains("趋势猎手 - NO.2"));
        shadowOf(main).clearNextStartedActivities();
        tap(masters, "趋势猎手");
        opened = next();
        assertEquals(CopyForexDetailActivity_.class.getName(), opened.getComponent().getClassName());
        // The tapped master reaches the detail screen as a Serializable extra, checked here by its
        // master code.
        assertEquals("M1002", ((com.cyrovia.bean.ForexMasterList.Result) opened.getSerializableExtra("mForexMasterResult")).getMasterCode());

        // page 3: fixed products; a tap opens the product
        products.getView().findViewById(R.id.tv_fixedProduct).performClick();
        ListView fixed = list(FixedProductFragement_.class, R.id.expand_list);
        idleUntil(() -> rows(fixed).contains("年年盈1年"));
        assertTrue(rows(fixed), rows(fixed).contains("稳盈30天 6.50% 期限30天") && rows(fixed).contains("季季盈3个月 8.00%"));
        shadowOf(main).clearNextStartedActivities();
        tap(fixed, "季季盈3个月");
        opened = next();
        assertEquals(ProductDetailActivity_.class.getName(), opened.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is missing, so 2 shows the tapped product's
        // id was sent.
        assertEquals(2, opened.getIntExtra("productId", 0));
    }

    @Test
    public void quoteListKeepsAtLeastTwoSymbolsAndIsKeptAcrossRestarts() throws Exception {
        // Clears the stored symbol list so the quotes page starts from the app's default list.
        prefs.SymbolBean().remove();
        openProductsTab();
        products.getView().findViewById(R.id.tv_SingleForcexProduct).performClick();
        TextView edit = (TextView) main.findViewById(R.id.tv_edit);
        idleUntil(edit::isShown);
        ListView quotes = list(SingleForcexProductFragment_.class, R.id.pullScrollView);
        edit.performClick();
        idleFor(100);
        java.util.List<String> shown = symbols(quotes);
        // Deletes the top symbol until two are left; each click has to remove one row for the loop
        // to end.
        while (symbols(quotes).size() > 2) {
            rowWith(quotes, symbols(quotes).get(0)).findViewById(R.id.ly_delete).performClick();
        }
        java.util.List<String> left = symbols(quotes);
        // With two left, a delete is refused: a dialog shows the minimum message and the list
        // stays as it was.
        rowWith(quotes, left.get(0)).findViewById(R.id.ly_delete).performClick();
        assertTrue(dialogText(), dialogText().contains("最少保留两个单品"));
        // The dialog is dismissed so it is not the one dialogText reads later.
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(left, symbols(quotes));

        // a new start of the app shows the two symbols kept in the settings
        openProductsTab();
        products.getView().findViewById(R.id.tv_SingleForcexProduct).performClick();
        idleFor(100);
        java.util.List<String> kept = symbols(list(SingleForcexProductFragment_.class, R.id.pullScrollView));
        // Compared as sets, so only which symbols were kept is checked, not their order.
        assertEquals(new java.util.HashSet<>(left), new java.util.HashSet<>(kept));
        // shown was read before any delete, so it has to be longer than the kept list.
        assertTrue(shown + " " + kept, shown.size() > kept.size());
    }

    /** The symbols the quote list shows, top to bottom. */
    private static java.util.List<String> symbols(ListView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // A symbol is six capital letters with a space on each side; a symbol in a row's first
        // TextView has no space before it and is not found.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(" ([A-Z]{6}) ").matcher(rows(list));
        while (m.find()) {
            out.add(m.group(1));
        }
        return out;
    }

    /**
     * Same search as tap, but returns the row view so a child inside it, such as its delete area,
     * can be clicked.
     */
    private static View rowWith(ListView list, String word) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(list.getChildAt(i), row);
            if (row.toString().contains(word)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + word + " in\n" + rows(list));
    }
}
