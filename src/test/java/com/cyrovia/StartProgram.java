package com.cyrovia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.cyrovia.forexproduct.Service.ForexService_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start, run by the README's start command: the server replacement and the quote
 * server on 127.0.0.1, the app's local environment pointed at them, then the launcher activity.
 * It follows the program as it routes on (splash, guide, main screen and its four tabs) and prints
 * each screen it reaches with its visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram extends AppTestSupport {

    @Test
    public void start() throws Exception {
        System.out.println("API server: http://127.0.0.1:" + server.port() + "/api   quote server: 127.0.0.1:" + quotes.port());
        Activity splash = launch(LoadingPageActivity_.class, null);
        print(splash);
        // Looper time for the splash to route on to the next screen.
        idleFor(1600);
        Activity guide = follow(splash);
        print(guide);
        ((ViewPager) guide.findViewById(R.id.guide_viewpager)).setCurrentItem(3);
        // The pager is moved to item 3 before the button is clicked. The idle lets the page change
        // run.
        idleFor(100);
        guide.findViewById(R.id.guide_btn).performClick();
        Activity main = follow(guide);
        // The quote service the main screen starts, run as the system would run it.
        Intent service = shadowOf(main.getApplication()).getNextStartedService();
        if (service != null) {
            // startCommand(0, 1) passes no flags and start id 1.
            Robolectric.buildService(ForexService_.class, service).create().startCommand(0, 1);
        }
        // The condition never holds, so this runs the full idleUntil wait and lets quotes and the
        // first answers arrive.
        idleUntil(() -> false);
        print(main);
        int[] tabs = {R.id.id_tab_bottom_product, R.id.id_tab_bottom_account, R.id.id_tab_bottom_more, R.id.id_tab_bottom_home};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            idleUntil(() -> false);
            // A tab may open an activity of its own; when none is started, the main screen is
            // printed again.
            Activity opened = follow(main);
            print(opened != null ? opened : main);
        }
    }

    private static void print(Activity screen) {
        System.out.println("==== " + screen.getClass().getSimpleName());
        System.out.print(visibleText(screen));
    }
}
