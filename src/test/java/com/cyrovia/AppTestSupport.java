package com.cyrovia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovia.forexproduct.Service.ForexClient;
import com.cyrovia.server.AppServer;
import com.cyrovia.server.QuoteServer;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ClickGuard;
import com.cyrovia.util.DialogUtils;
import com.cyrovia.util.TradeUrls;
import com.cyrovia.webapi.ApiConfig;

import org.androidannotations.api.BackgroundExecutor;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Starts the server replacement and the quote server on free ports of 127.0.0.1 and points
 * the app's own local environment (DevConfig 2, LocalServerUrl, LocalCouponUrl, the quote server)
 * at them before each test; helpers to wait for answers and to read a screen.
 */
public abstract class AppTestSupport {
    protected static AppServer server;
    protected static QuoteServer quotes;
    private static Class<?> serverOwner;
    protected AppPrefs prefs;

    @Before
    public void pointAppAtLocalServers() throws IOException {
        // Each test class gets servers of its own, so no class sees another's accounts.
        if (serverOwner != getClass()) {
            // server and quotes are always started and stopped together, so a non-null server
            // means both are running.
            if (server != null) {
                server.stop();
                quotes.stop();
            }
            // Port 0 takes any free port. The port actually used is read back through port().
            server = AppServer.start(0, System.out);
            quotes = QuoteServer.start(0, System.out);
            serverOwner = getClass();
        }
        prefs = new AppPrefs(RuntimeEnvironment.getApplication());
        // DevConfig 2 is the local environment that the two URLs below belong to.
        prefs.DevConfig().put(2);
        prefs.LocalServerUrl().put("http://127.0.0.1:" + server.port() + "/api");
        prefs.LocalCouponUrl().put("http://127.0.0.1:" + server.port() + "/coupon");
        // As the More tab's local environment switch applies the two addresses.
        ApiConfig.setApiBaseUrl(prefs.LocalServerUrl().get());
        ApiConfig.setWebBaseUrl(prefs.LocalCouponUrl().get());
        // The quote client connects to the quote server's own port, not the API server's.
        ForexClient.setQuoteServer("127.0.0.1", quotes.port());
        // What MainApplication sets at start for the local environment; this start ran before the prefs above.
        TradeUrls.tradeUrl = ApiConfig.getBaseUrl() + "/go!index.action";
    }

    /**
     * Each test is a new start of the app in the same JVM: the default EventBus that
     * MainApplication installs on every start is dropped, as a new process would drop it.
     */
    @After
    public void dropDefaultEventBus() throws ReflectiveOperationException, InterruptedException {
        // The app's @Background tasks that the test started post to the bus; they end first, as
        // they would with the process, so that none makes a default bus the next start can't install.
        ThreadPoolExecutor background = (ThreadPoolExecutor) BackgroundExecutor.DEFAULT_EXECUTOR;
        // The wait is at most 500 × 10 ms = 5 s. If tasks are still running after that, the bus is
        // dropped anyway.
        for (int i = 0; i < 500 && background.getCompletedTaskCount() < background.getTaskCount(); i++) {
            Thread.sleep(10);
        }
        java.lang.reflect.Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        // The field is static, so it is set on the class with no instance.
        field.set(null, null);
        // So are the times of the last click that the two double-click throttles keep.
        for (java.lang.reflect.Field lastClick : new java.lang.reflect.Field[] {
                ClickGuard.class.getDeclaredField("lastClick"), DialogUtils.class.getDeclaredField("lastClickTime")}) {
            lastClick.setAccessible(true);
            // 0 is as if no click had ever happened, so the next test's first click is not taken
            // as a double click.
            lastClick.setLong(null, 0L);
        }
    }

    /** Runs the main looper until the condition holds (answers arrive from the server's thread). */
    protected static void idleUntil(BooleanSupplier condition) {
        // At most 400 rounds with a 25 ms sleep each, about 10 s. A condition that never holds, as
        // in StartProgram, simply runs that long.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One more idle so that whatever the last answer posted also runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // This moves the looper's clock ahead and runs the delayed posts that fall due within
        // millis.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        // setup() takes the activity through create, start, resume and visible, as a real launch
        // would.
        return controller.setup().get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    protected static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Requests the system handles (permissions) name no component of the app.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return launch(type, next);
    }

    /** The text a person sees on the screen, line by line. */
    protected static String visibleText(Activity activity) {
        return visibleText(activity.getWindow().getDecorView());
    }

    /** The text a person sees in the view and its children, line by line. */
    protected static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden and gone views are left out together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts give no line.
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
