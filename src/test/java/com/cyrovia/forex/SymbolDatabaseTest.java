/*
 * Drives a first start of the app through the splash and guide screens and checks that the symbol
 * database file appears. It then opens the forex quotes list on the main screen and adds a symbol
 * through the picker. The picker's chosen symbol comes back as a result intent, which the test
 * passes to the main activity itself with receiveResult. The private helper reaches the footer row
 * under the quotes, which is what opens the picker.
 */
package com.cyrovia.forex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.cyrovia.GuideActivity;
import com.cyrovia.LoadingPageActivity_;
import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.bean.SymbolBean;
import com.cyrovia.forexproduct.database.DatabaseInstaller;
import com.cyrovia.forexproduct.product.GetSymbolsActivity_;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 10: the symbol database installed at first start, and the symbol picker listing its symbols. */
@RunWith(RobolectricTestRunner.class)
public class SymbolDatabaseTest extends ForexTestBase {

    @Test
    public void job10_firstStartInstallsSymbolDbAndPickerAddsASymbolToTheQuotes() throws Exception {
        java.io.File db = RuntimeEnvironment.getApplication().getDatabasePath(DatabaseInstaller.DB_NAME);
        // The database must be absent beforehand; otherwise the check below could pass without the
        // guide installing anything.
        assertFalse(db.exists());
        Activity splash = launch(LoadingPageActivity_.class, null);
        // Gives the splash screen's delayed step 1.6 s of looper time so that it starts the next
        // screen.
        idleFor(1600);
        Activity guide = follow(splash);
        assertEquals("first start shows the guide", GuideActivity.class, guide.getClass());
        // Installation can finish after the guide appears, so the test polls until the file
        // exists.
        waitUntil(db::exists);
        assertTrue("the guide installs the symbol database", db.exists());

        Activity main = launch(MainActivity_.class, null);
        main.findViewById(R.id.id_tab_bottom_product).performClick();
        idleFor(100);
        main.findViewById(R.id.tv_SingleForcexProduct).performClick();
        idleFor(100);
        ListView quotes = ((PullToRefreshListView) main.findViewById(R.id.pullScrollView)).getRefreshableView();
        // Three quotes to begin with and no AUD/CAD row, so the later count of 4 shows exactly one
        // row was added.
        assertEquals(3, rows(quotes));
        assertFalse(rowsText(quotes).contains("澳元/加元"));
        // The footer under the quotes opens the picker, which lists the database's symbols.
        skipPermissionRequests(main);
        findFooter(quotes).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(GetSymbolsActivity_.class.getName(), pick.getComponent().getClassName());
        Activity picker = launch(GetSymbolsActivity_.class, pick);
        ListView symbols = ((PullToRefreshListView) picker.findViewById(R.id.pullListView)).getRefreshableView();
        // Five symbols sorted by name. Item-click positions below run one ahead of rowText's
        // index: position 1 picks row 0 (AUDCAD) and position 3 picks row 2 (EURUSD).
        assertEquals(5, rows(symbols));
        String listed = rowsText(symbols);
        assertTrue(listed, listed.contains("澳元/加元") && listed.contains("AUDCAD") && listed.contains("美元/加元"));
        assertTrue("sorted by name, AUDCAD first", rowText(symbols, 0).contains("AUDCAD"));
        symbols.performItemClick(null, 1, 1);
        // Picking finishes the picker with RESULT_OK and puts the symbol in the "Symbol"
        // parcelable extra.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        SymbolBean chosen = shadowOf(picker).getResultIntent().getParcelableExtra("Symbol");
        assertEquals("AUDCAD", chosen.getEn());
        // The quotes list takes the chosen symbol.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idleFor(100);
        assertEquals(4, rows(quotes));
        assertTrue(rowsText(quotes).contains("澳元/加元"));
        // Picking a symbol the list already holds adds no second row.
        findFooter(quotes).performClick();
        Intent again = shadowOf(main).getNextStartedActivity();
        Activity picker2 = launch(GetSymbolsActivity_.class, again);
        ListView symbols2 = ((PullToRefreshListView) picker2.findViewById(R.id.pullListView)).getRefreshableView();
        assertTrue(rowText(symbols2, 2).contains("EURUSD"));
        symbols2.performItemClick(null, 3, 3);
        shadowOf(main).receiveResult(again, Activity.RESULT_OK, shadowOf(picker2).getResultIntent());
        idleFor(100);
        assertEquals(4, rows(quotes));
    }

    /**
     * Builds the list's last adapter entry with no view to reuse. The cast assumes the list wraps
     * its adapter with header and footer support; an unwrapped adapter would throw
     * ClassCastException.
     */
    private static android.view.View findFooter(ListView list) {
        android.widget.ListAdapter a = list.getAdapter();
        return ((android.widget.HeaderViewListAdapter) a).getView(a.getCount() - 1, null, list);
    }
}
