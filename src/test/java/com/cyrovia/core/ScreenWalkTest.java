/*
 * Drives the app by touch from its loading screen through the guide pages, sign-in by phone number
 * and password, and the account, product and more tabs, checking the screen that each touch opens.
 * Every touch goes through tap, which first walks the whole window with check and scrolls the
 * control into view before dispatching a down and an up at its middle. check walks the view tree
 * recursively and passes down whether an ancestor scrolls, so rows beyond the screen's edge are
 * not held to its bounds. firstRowOfPage and onScreen find the list on the pager page that is
 * showing, and frames draws into an offscreen bitmap so that scrolls a touch started run on.
 */
package com.cyrovia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrovia.GuideActivity;
import com.cyrovia.LoadingPageActivity_;
import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.Users;
import com.cyrovia.account.AccountTestBase;
import com.cyrovia.activity.account.AccountLogicActivity_;
import com.cyrovia.activity.account.PassWordActivity_;
import com.cyrovia.activity.more.MessageActivity_;
import com.cyrovia.activity.more.AboutUsActivity_;
import com.cyrovia.activity.product.ProductDetailActivity_;
import com.cyrovia.activity.trade.BuyActivity_;
import com.cyrovia.activity.trade.RechargeActivity_;
import com.cyrovia.activity.trade.SelectRechargeActivity_;
import com.cyrovia.forexproduct.product.BuyForexProductActivity_;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ways in from the first screen, walked by touch on a phone of 360 by 740 dp with the layouts
 * measured for real: each screen's controls have a size and lie on the screen (or in a part that
 * scrolls), and each touch at a control's middle does what the control is for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest extends AccountTestBase {

    @Test
    public void everyControlOnTheWayInHasASizeLiesOnTheScreenAndTakesATouch() throws Exception {
        // Signing in later types this same number at et_num, and the login state is put to false
        // before launch so the walk begins signed out.
        Users.investor(server, prefs, "13900000901", 0);
        prefs.LoginState().put(false);
        Activity splash = launch(LoadingPageActivity_.class, null);
        idleFor(1600);
        Activity guide = follow(splash);
        assertEquals(GuideActivity.class, guide.getClass());
        // Each fling is followed by a second of frames so the pager's scroll ends before the next
        // fling, and guide_btn must be on the screen afterwards.
        for (int page = 0; page < 3; page++) {
            flingLeft(guide);
            frames(guide.getWindow().getDecorView());
        }
        Activity main = tapAndFollow(guide, R.id.guide_btn, MainActivity_.class);
        // The message screen opens over main, but later taps still go to main's own window, since
        // tap dispatches to the window it is given.
        tapAndFollow(main, R.id.email, MessageActivity_.class);

        Activity phone = tapAndFollow(main, R.id.id_tab_bottom_account, AccountLogicActivity_.class);
        type(phone, R.id.et_num, "13900000901");
        Activity password = tapAndFollow(phone, R.id.btn_next, PassWordActivity_.class);
        type(password, R.id.et_num, Users.PASSWORD);
        // The password screen opens a fresh MainActivity_, and main holds that one from here on.
        main = tapAndFollow(password, R.id.btn_next, MainActivity_.class);

        // A tab switch opens no screen, so it uses tap alone rather than tapAndFollow.
        tap(main, main.findViewById(R.id.id_tab_bottom_account));
        Activity deposit = tapAndFollow(main, R.id.tv_deposit, SelectRechargeActivity_.class);
        Activity recharge = tapAndFollow(deposit, R.id.rl_rmb, RechargeActivity_.class);
        // The bank name fills in some time after the screen opens, and the walk waits for it
        // before touching the agreement box.
        idleUntil(() -> ((TextView) recharge.findViewById(R.id.tv_bankname)).length() > 0);
        tap(recharge, recharge.findViewById(R.id.chx_agreed));
        assertTrue(((CheckBox) recharge.findViewById(R.id.chx_agreed)).isChecked());

        tap(main, main.findViewById(R.id.id_tab_bottom_product));
        tapAndFollow(main, firstRowOfPage(main, R.id.tv_SingleForcexProduct), BuyForexProductActivity_.class);
        Activity detail = tapAndFollow(main, firstRowOfPage(main, R.id.tv_fixedProduct), ProductDetailActivity_.class);
        idleUntil(() -> ((TextView) detail.findViewById(R.id.yieldRate)).length() > 0);
        tap(detail, detail.findViewById(R.id.btn_counter));
        // Under Robolectric this gives the dialog shown most recently, which is the one the
        // counter button opened.
        Dialog counter = ShadowDialog.getLatestDialog();
        assertTrue(counter.isShowing());
        // The dialog has its own window, so its decor view is the window the touch is given to and
        // its controls' places are measured within it.
        tap(counter.getWindow().getDecorView(), counter.findViewById(R.id.btn_close));
        assertFalse(counter.isShowing());
        Activity buy = tapAndFollow(detail, R.id.buy, BuyActivity_.class);
        tap(buy, buy.findViewById(R.id.check_box));
        assertTrue(((CheckBox) buy.findViewById(R.id.check_box)).isChecked());

        tap(main, main.findViewById(R.id.id_tab_bottom_more));
        tapAndFollow(main, R.id.gywm, AboutUsActivity_.class);
    }

    /** Touches the control and returns the screen that the touch opened, which must be of the given class. */
    private static Activity tapAndFollow(Activity screen, int id, Class<? extends Activity> next) {
        return tapAndFollow(screen, screen.findViewById(id), next);
    }

    /**
     * Checks the whole window of the screen that opened before returning it, so every step of the
     * walk checks both the screen touched and the one reached.
     */
    private static Activity tapAndFollow(Activity screen, View control, Class<? extends Activity> next) {
        tap(screen, control);
        Activity opened = open(screen, next);
        check(opened.getWindow().getDecorView());
        return opened;
    }

    private static void tap(Activity screen, View control) {
        tap(screen.getWindow().getDecorView(), control);
    }

    /** A finger's touch at the middle of the control, given to its window as the system gives it (in touch mode). */
    private static void tap(View window, View control) {
        // The window is checked before scrolling, so a control that is off the screen outside any
        // scrolling part fails here instead of being scrolled to.
        check(window);
        // Passing true asks the scrolling parents to jump at once, and the idle that follows lets
        // layout settle before the control's place is read.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        idleFor(500);
        // A control with no id falls back to android.R.id.empty, because getResourceEntryName
        // needs a real resource id.
        String name = control.getResources().getResourceEntryName(control.getId() > 0 ? control.getId() : android.R.id.empty);
        assertTrue(name + " is shown", control.isShown());
        assertTrue(name + " has a size", control.getWidth() > 0 && control.getHeight() > 0);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // The middle is found in window coordinates. For example, a control at (20, 600) that is
        // 320 by 48 is touched at (180, 624).
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        // The bounds are the window's own, so a touch inside a dialog is checked against the
        // dialog's window and not the whole display.
        assertTrue(name + " lies on the screen", x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        long now = SystemClock.uptimeMillis();
        // Both events share one down time and one point, and the up comes 50 ms later, so the pair
        // reads as a tap and not a drag.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // a list answers a touch after its pressed state has shown
        idleFor(500);
    }

    /** Every control and text shown has a size and lies on the screen, unless a part that scrolls holds it. */
    private static void check(View window) {
        idleFor(100);
        // The screen is the window's own rectangle at the origin, which matches the coordinates
        // that getLocationInWindow gives.
        Rect screen = new Rect(0, 0, window.getWidth(), window.getHeight());
        check(window, screen, false);
    }

    private static void check(View view, Rect screen, boolean scrolls) {
        // Hidden views end the walk for their whole subtree, and a WebView's inner views are never
        // checked.
        if (!view.isShown() || view instanceof WebView) {
            return;
        }
        boolean content = view.isClickable() || view instanceof EditText
                || (view instanceof TextView && ((TextView) view).length() > 0)
                || (view instanceof ImageView && ((ImageView) view).getDrawable() != null);
        // Views with no id are not asserted on, but their children are still walked.
        if (content && view.getId() > 0) {
            String name = view.getResources().getResourceEntryName(view.getId());
            assertTrue(name + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            // For example, in a 1480 px window a view placed at (0, 1450, 720, 1546) passes only
            // when an ancestor scrolls.
            assertTrue(name + " lies on the screen at " + place, scrolls || screen.contains(place));
        }
        // A list of zero height outside any scrolling part is not descended into, so rows it keeps
        // while it has no height are not held to the screen.
        if (view instanceof ViewGroup && !(view instanceof AbsListView && !scrolls && view.getHeight() == 0)) {
            // Once an ancestor scrolls, every view below it is let off the screen check.
            boolean inner = scrolls || view instanceof ScrollView || view instanceof HorizontalScrollView
                    || view instanceof AbsListView || view instanceof ViewPager;
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                check(group.getChildAt(i), screen, inner);
            }
        }
    }

    /** Turns the products tab to the page of this title and gives its first row, once the rows have come. */
    private static View firstRowOfPage(Activity main, int title) {
        tap(main, main.findViewById(title));
        // The frames let the pager finish turning before the list is looked for, or the list on
        // the old page could still be the one on screen.
        frames(main.getWindow().getDecorView());
        ListView rows = (ListView) onScreen(main.getWindow().getDecorView(), android.R.id.list);
        // Header views come first among the children, so the first data row is the child at index
        // getHeaderViewsCount once there are more children than headers.
        idleUntil(() -> rows.getChildCount() > rows.getHeaderViewsCount());
        return rows.getChildAt(rows.getHeaderViewsCount());
    }

    /** The view with this id that lies on the screen (a pager keeps its other pages beside it). */
    private static View onScreen(View root, int id) {
        // Only the left edge is tested, because a pager sets its pages side by side across the
        // width. The first match found depth-first wins, and null means none.
        if (root.getId() == id && root.isShown()) {
            int[] at = new int[2];
            root.getLocationInWindow(at);
            if (at[0] >= 0 && at[0] < root.getRootView().getWidth()) {
                return root;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A second of the screen's frames, which run the scrolls that a touch set going. */
    private static void frames(View window) {
        // The bitmap has the window's size. Each of the 60 draws comes after 16 ms of idling, and
        // drawing runs each view's computeScroll, which moves scrolls on.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            idleFor(16);
            window.draw(canvas);
        }
    }

    /** A leftward fling across half the screen. */
    private static void flingLeft(Activity activity) {
        long t = SystemClock.uptimeMillis();
        // The coordinates are in pixels. The finger goes from x 300 to 200 in 20 ms, then to 20 by
        // 40 ms, 280 px in all, fast enough for the pager to turn a page.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 400, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 400, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 20, 400, 0));
    }
}
