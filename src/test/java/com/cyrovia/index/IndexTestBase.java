package com.cyrovia.index;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovia.AppTestSupport;
import com.cyrovia.R;
import com.cyrovia.Users;
import com.cyrovia.index.asset.AllIndexAssetActivity_;
import com.cyrovia.index.product.ProductionIndexActivity_;
import com.cyrovia.util.DialogUtils;
import com.cyrovia.util.ServerApi;
import com.cyrovia.view.LoadingDialog;
import com.cyrovia.view.LineChart;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The index screens as the program opens them, and what they show. */
abstract class IndexTestBase extends AppTestSupport {

    /**
     * Each test is a new start of the app in the same JVM: the message and loading dialogs the app
     * keeps in static fields belong to an earlier start's windows, which a new process would drop.
     */
    @Before
    public void dropStaticDialogs() throws ReflectiveOperationException {
        // DialogUtils keeps its dialog in a private field, so it is cleared by reflection.
        // LoadingDialog's field is reached directly.
        java.lang.reflect.Field field = DialogUtils.class.getDeclaredField("dialog");
        field.setAccessible(true);
        field.set(null, null);
        LoadingDialog.dialog = null;
    }

    /** The user's holdings as the server keeps them (getAllIndexAsset), one map each. */
    List<?> heldOnServer() {
        return (List<?>) Users.ok(Users.call(h -> ServerApi.getAllIndexAsset(prefs, h)));
    }

    /** The user's orders the server has not confirmed yet, one map each. */
    List<?> unconfirmedOnServer() {
        return (List<?>) Users.ok(Users.call(h -> ServerApi.getUnconfirmedOrders(prefs, Users.json(h))));
    }

    /** The holdings screen as the account tab opens it, once its list has loaded. */
    static Activity holdings() {
        Activity assets = launch(AllIndexAssetActivity_.class, new Intent(RuntimeEnvironment.getApplication(), AllIndexAssetActivity_.class));
        // Letting the refresh begin first keeps the wait below from passing before the refreshing
        // text has appeared at all.
        idleFor(300);
        waitFor(() -> !visibleText(assets).contains("正在刷新"));
        return assets;
    }

    /** The product page as the home page's bridge opens it (startProductIndex), once loaded. */
    static Activity productPage(String buyUpId, String buyDownId, String name, String fundCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductionIndexActivity_.class);
        intent.putExtra("buyUpId", buyUpId);
        intent.putExtra("buyDownId", buyDownId);
        intent.putExtra("productName", name);
        intent.putExtra("fundCode", fundCode);
        Activity page = launch(ProductionIndexActivity_.class, intent);
        // The chart, the real-time label and the buy-up text come from separate answers, so all
        // three are awaited.
        waitFor(() -> chartPoints(page) > 0 && visibleText(page).contains("实时数据")
                && !((TextView) page.findViewById(R.id.tv_buyUp)).getText().toString().isEmpty());
        return page;
    }

    /** Like idleUntil, but the main looper's clock runs too, so delayed steps (refresh ends) happen. */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        // Runs at most 400 rounds of 25 ms, so the looper clock advances about 10,000 ms. On
        // time-out it returns quietly, and the caller's assertions report the failure.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idleFor(25);
            try {
                // The real sleep gives work off the main looper time to post its results.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Picks a row of the product chooser dialog. */
    static void choose(int row) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // The row is passed as both position and id. getChildAt finds only rows that have been
        // laid out.
        list.performItemClick(list.getChildAt(row), row, row);
    }

    /** The number of index points the product page's chart holds. */
    static int chartPoints(Activity page) {
        try {
            // lineData is private to LineChart. A null list means no data yet and counts as 0.
            java.lang.reflect.Field f = LineChart.class.getDeclaredField("lineData");
            f.setAccessible(true);
            List<?> data = (List<?>) f.get(page.findViewById(R.id.line_chart));
            return data == null ? 0 : data.size();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The class name of the screen the activity started last (taking it off the queue). */
    static String next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The message of the dialog shown last, or else the text of the last toast. */
    static String shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(R.id.message);
        // A dialog's message counts only while the dialog is showing. Otherwise the last toast is
        // returned, which may come from an earlier step.
        return message != null && dialog.isShowing() ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
