package com.cyrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void firstStartShowsTheGuideThenTheMainScreen() throws Exception {
        Activity splash = launch(LoadingPageActivity_.class, null);
        idleFor(1600);
        Activity guide = follow(splash);
        assertEquals(GuideActivity.class, guide.getClass());
        ((ViewPager) guide.findViewById(R.id.guide_viewpager)).setCurrentItem(3);
        idleFor(100);
        guide.findViewById(R.id.guide_btn).performClick();
        Activity main = follow(guide);
        assertEquals(MainActivity_.class, main.getClass());
        assertTrue(visibleText(main).length() > 0);
    }
}
