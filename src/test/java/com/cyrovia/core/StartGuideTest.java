/*
 * Tests where the splash screen leads (the guide, the main screen or the lock screen) and the ways
 * the guide closes, using Robolectric. Most tests go through start(), which launches the splash,
 * waits out its delay and returns the screen it opened. Several tests change what later starts
 * show by signing in, setting a pattern or writing the stored version first, so the order of steps
 * inside a test matters.
 */
package com.cyrovia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.cyrovia.GuideActivity;
import com.cyrovia.LoadingPageActivity_;
import com.cyrovia.LockPasswordLoginActivity_;
import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.activity.more.AboutUsActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs 1 and 2: where the splash screen leads, and the guide. */
@RunWith(RobolectricTestRunner.class)
public class StartGuideTest extends CoreSupport {

    /**
     * Fails at once if the splash is still open after 1600 ms; otherwise it returns the next
     * screen so callers can check its class.
     */
    private Activity start() throws Exception {
        Activity splash = launch(LoadingPageActivity_.class, null);
        idleFor(1600);
        assertTrue(splash.isFinishing());
        return follow(splash);
    }

    /**
     * The three starts must stay in this order in one test: the first launch shows the guide, the
     * repeat goes to the main screen, and only after sign-in and a pattern does the lock screen
     * appear.
     */
    @Test
    public void splashOpensGuideThenMainThenLockScreen() throws Exception {
        assertEquals(GuideActivity.class, start().getClass());
        assertEquals(MainActivity_.class, start().getClass());
        signIn("13900000101");
        setPattern("0,1,2,5");
        Activity lock = start();
        assertEquals(LockPasswordLoginActivity_.class, lock.getClass());
        assertEquals(1002, lock.getIntent().getIntExtra("Type", 0));
        // The lock screen masks the number: 13900000101 keeps its first three and last four
        // digits, giving 139****0101.
        assertTrue(visibleText(lock).contains("139****0101"));
        assertTrue(visibleText(lock).contains("用其他账号登录"));
    }

    /**
     * The splash is left after 500 ms and destroyed, then another 1500 ms pass; 2000 ms in all is
     * longer than the 1600 ms start() waits, so any delayed start would have happened by now.
     */
    @Test
    public void aSplashLeftBeforeItsDelayOpensNothing() throws Exception {
        ActivityController<LoadingPageActivity_> splash = Robolectric.buildActivity(LoadingPageActivity_.class).setup();
        idleFor(500);
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        idleFor(1500);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void aNewVersionShowsTheGuideEvenWithTheLockOn() throws Exception {
        signIn("13900000103");
        setPattern("0,1,2,5");
        // A stored version of 0.9 makes this launch count as a new version, and the guide wins
        // over the lock set just above.
        prefs.Version().put("0.9");
        assertEquals(GuideActivity.class, start().getClass());
    }

    @Test
    public void guideEndsByButtonBackOrFlingOnTheLastPage() throws Exception {
        GuideActivity guide = (GuideActivity) start();
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // a fling on the first page only turns pages
        fling(guide);
        assertNull(shadowOf(guide).getNextStartedActivity());
        // Four pages means indexes 0 to 3, so this is the last page, where a fling ends the guide.
        pager.setCurrentItem(3);
        idleFor(100);
        fling(guide);
        assertEquals(MainActivity_.class, follow(guide).getClass());
        assertTrue(guide.isFinishing());

        GuideActivity again = launch(GuideActivity.class, new Intent());
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity_.class, follow(again).getClass());
    }

    @Test
    public void guideOpenedFromAboutReturnsToAbout() throws Exception {
        Activity about = launch(AboutUsActivity_.class, null);
        about.findViewById(R.id.welcome_pg).performClick();
        GuideActivity guide = (GuideActivity) follow(about);
        ((ViewPager) guide.findViewById(R.id.guide_viewpager)).setCurrentItem(3);
        idleFor(100);
        guide.findViewById(R.id.guide_btn).performClick();
        assertTrue(guide.isFinishing());
        // Opened from the about screen, the guide only finishes and starts nothing, so the about
        // screen underneath comes back.
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    /** A leftward fling across half the screen. */
    private static void fling(Activity activity) {
        // All three events share down time t; x goes from 300 to 200 to 20 at y 400, a 280 px
        // leftward move in 40 ms.
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 400, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 400, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 20, 400, 0));
    }
}
