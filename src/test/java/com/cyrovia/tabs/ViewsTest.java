package com.cyrovia.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyrovia.AppTestSupport;
import com.cyrovia.R;
import com.cyrovia.activity.account.SetLockPassActivtiy_;
import com.cyrovia.activity.product.ProductDetailActivity_;
import com.cyrovia.bean.ForexMasterList;
import com.cyrovia.bean.forex.ForexProuductBean;
import com.cyrovia.forexproduct.product.BuyForexProductActivity_;
import com.cyrovia.forexproduct.product.CopyForexDetailActivity_;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.ServerApi;
import com.cyrovia.view.LockPassWordView;
import com.cyrovia.view.progressLoading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 4: the custom views (K-line, trend lines, lock pattern, progress; the rising number is in AccountTabTest) draw what their screens give them (drawn into a bitmap with native graphics). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest extends AppTestSupport {

    @Test
    public void job4_chartsLockPatternAndProgressDrawTheirScreensData() throws Exception {
        // K-line: the quote screen loads the symbol's history (5-minute bars); up bars red, down bars green
        ForexProuductBean eurusd = new ForexProuductBean();
        eurusd.symbol_en = "EURUSD";
        eurusd.symbol_zh = "欧元/美元";
        Activity quote = launch(BuyForexProductActivity_.class, new Intent().putExtra("mForexProuductBean", eurusd));
        View kline = quote.findViewById(R.id.KChartView);
        quote.findViewById(R.id.ly_m5).performClick();
        // The view's own period field becomes 5 once the 5-minute bars are chosen.
        idleUntil(() -> Integer.valueOf(5).equals(field(kline, "period")));
        // The loaded history holds 100 bars.
        assertEquals(100, ((java.util.List<?>) ((com.cyrovia.bean.ForcexInfoBean) field(kline, "klineData")).getResult()).size());
        // Tolerance 0: only the exact bar colours count.
        assertTrue(pixels(kline, 0xFFD70B17, 0) > 0);
        assertTrue(pixels(kline, 0xFF339900, 0) > 0);

        // trend: a master's profit history, drawn as a line with its shade below
        ForexMasterList.Result master = firstMaster();
        Activity detail = launch(CopyForexDetailActivity_.class, new Intent().putExtra("mForexMasterResult", master));
        View trend = detail.findViewById(R.id.forcexTrendView);
        idleFor(400);
        int trendColor = detail.getResources().getColor(R.color.trend_Line_Color);
        // Tolerance 8 lets slightly blended edge pixels of the line and its shade count.
        idleUntil(() -> pixels(trend, trendColor, 8) > 50);
        assertTrue(pixels(trend, trendColor, 8) > 50);

        // progress: the fixed product's collected share (120000 of 500000 = 24%)
        Activity product = launch(ProductDetailActivity_.class, new Intent().putExtra("productId", 1));
        progressLoading progress = (progressLoading) product.findViewById(R.id.progress_bar);
        idleUntil(() -> progress.getProgress() >= 23);
        // Lets the fill run to its end so the upper bound of 24 is checked on the final value.
        idleFor(3000);
        assertTrue("progress " + progress.getProgress(), progress.getProgress() >= 23 && progress.getProgress() <= 24);
        int start = product.getResources().getColor(R.color.line_color0);
        // Tolerance 40 per channel around the bar's start colour.
        assertTrue(pixels(progress, start, 40) > 0);
        // The tips icon's centre colour must appear in the drawn progress view.
        assertTrue(pixels(progress, centre(product, R.drawable.tips_progress_icon), 0) > 0);
    }

    @Test
    public void lockPatternShowsTheDotsDrawnAndRefusesFewerThanFour() throws Exception {
        Activity lock = launch(SetLockPassActivtiy_.class, null);
        LockPassWordView pattern = (LockPassWordView) lock.findViewById(R.id.mLocusPassWordView);
        View state = lock.findViewById(R.id.lockPassstateView);
        int bigSelected = centre(lock, R.drawable.circle_big_sel);
        int smallSelected = centre(lock, R.drawable.circle_small_sel);
        // Before any touch, no dot is drawn selected.
        assertEquals(0, pixels(pattern, bigSelected, 0));
        assertEquals(0, pixels(state, smallSelected, 0));

        // three dots: refused, nothing kept
        drag(pattern, true, 0, 1, 2);
        assertEquals("至少连续绘制四个点", ((TextView) lock.findViewById(R.id.login_toast)).getText().toString());
        assertEquals(0, pixels(state, smallSelected, 0));

        // four dots: while the finger is down the big dots are drawn selected
        drag(pattern, false, 0, 1, 2, 5);
        assertTrue(pixels(pattern, bigSelected, 0) > 0);
        // A one-node call sends a move, not a down, so this continues the gesture above before
        // lifting at node 5.
        drag(pattern, true, 5);
        assertEquals("请再次绘制手势密码", ((TextView) lock.findViewById(R.id.login_toast)).getText().toString());
        // the small state view shows the four dots drawn
        assertTrue(pixels(state, smallSelected, 0) > 0);
    }

    /**
     * Node n is grid[n / 3][n % 3], so 5 is row 1, column 2. The first event is a down only when
     * more than one node is given. An up follows the last node only when lift is true. All events
     * carry the same time.
     */
    private static void drag(LockPassWordView view, boolean lift, int... nodes) throws Exception {
        java.lang.reflect.Field f = LockPassWordView.class.getDeclaredField("nodes");
        f.setAccessible(true);
        Object[][] grid = (Object[][]) f.get(view);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            Object node = grid[nodes[i] / 3][nodes[i] % 3];
            float x = ((Number) node.getClass().getField("posX").get(node)).floatValue();
            float y = ((Number) node.getClass().getField("posY").get(node)).floatValue();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 && nodes.length > 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (lift && i == nodes.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idleFor(10);
    }

    private static ForexMasterList.Result firstMaster() {
        // An array holder so the callback can set the result from inside the anonymous class.
        ForexMasterList[] list = new ForexMasterList[1];
        ServerApi.getForexMasterList(new JsonResponseHandler<ForexMasterList>() {
            @Override
            public void onData(ForexMasterList data) {
                list[0] = data;
            }

            @Override
            public void onMessage(String msg) {
            }
        });
        idleUntil(() -> list[0] != null);
        // get(0) throws if the server returns no masters.
        return list[0].getResult().get(0);
    }

    /** A field of the view's own state. */
    private static Object field(Object view, String name) {
        try {
            // Only fields declared on the view's own class are found, not inherited ones.
            java.lang.reflect.Field f = view.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The colour at the centre of one of the app's drawables. */
    static int centre(Activity activity, int drawable) {
        Bitmap b = BitmapFactory.decodeResource(activity.getResources(), drawable);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * How many pixels of the view, drawn into a bitmap, are within tolerance of the colour: for an
     * opaque colour, pixels at least half covered by it; for a translucent one, pixels of its alpha.
     */
    static int pixels(View view, int color, int tolerance) {
        // A bitmap of zero size cannot be created, so a view not yet laid out counts as no pixels.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return 0;
        }
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.save(); // as a parent draws its child: inside a save (progressLoading restores one it never saved)
        view.draw(canvas);
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int p = b.getPixel(x, y);
                // For an opaque colour, any pixel at least half opaque qualifies. For a
                // translucent one, the alpha must be within 8: for alpha 0x80, from 120 to 136.
                boolean alpha = Color.alpha(color) == 255 ? Color.alpha(p) >= 128 : Math.abs(Color.alpha(p) - Color.alpha(color)) <= 8;
                if (alpha && Math.abs(Color.red(p) - Color.red(color)) <= tolerance
                        && Math.abs(Color.green(p) - Color.green(color)) <= tolerance
                        && Math.abs(Color.blue(p) - Color.blue(color)) <= tolerance) {
                    n++;
                }
            }
        }
        return n;
    }
}
