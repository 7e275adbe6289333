/*
 * Extends MainActivity with view binding and threading built on the androidannotations helpers.
 * onCreate reads the INTENT_TYPE extra into startPage before the superclass runs. Every
 * setContentView variant then notifies onViewChanged, which finds the tabs, indicator and email
 * icon, attaches the click listeners and calls afterViews. updateEditState is moved onto the UI
 * thread and loadBackgroundData onto a background executor.
 */
package com.cyrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrovia.eventbus.EnabledEventC;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier around init_ and super.onCreate sends the listener
        // registration to it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Because init_ runs before super.onCreate, startPage already holds the INTENT_TYPE extra
        // when MainActivity's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so this class has not yet bound the view
        // fields while MainActivity.onCreate runs.
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        handleIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id, and listeners are attached only to
        // the views that were found.
        homeTab = ((LinearLayout) hasViews.findViewById(R.id.id_tab_bottom_home));
        productTab = ((LinearLayout) hasViews.findViewById(R.id.id_tab_bottom_product));
        accountTab = ((LinearLayout) hasViews.findViewById(R.id.id_tab_bottom_account));
        moreTab = ((LinearLayout) hasViews.findViewById(R.id.id_tab_bottom_more));
        homeIndicator = ((ImageView) hasViews.findViewById(R.id.homeIndicator));
        emailIcon = ((ImageView) hasViews.findViewById(R.id.email));
        if (homeTab!= null) {
            homeTab.setOnClickListener(new HomeTabClickListener(this));
        }
        if (productTab!= null) {
            productTab.setOnClickListener(new ProductTabClickListener(this));
        }
        if (accountTab!= null) {
            accountTab.setOnClickListener(new AccountTabClickListener(this));
        }
        if (moreTab!= null) {
            moreTab.setOnClickListener(new MoreTabClickListener(this));
        }
        if (emailIcon!= null) {
            emailIcon.setOnClickListener(new EmailClickListener(this));
        }
        // Runs after all view fields are assigned, so afterViews sees the bound views.
        afterViews();
    }

    /**
     * startPage keeps its previous value when there are no extras or no INTENT_TYPE key.
     */
    private void handleIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("INTENT_TYPE")) {
                startPage = extras_.getString("INTENT_TYPE");
            }
        }
    }

    /**
     * Replacing the intent re-reads its extras so startPage follows the newest intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        handleIntentExtras();
    }

    @Override
    public void updateEditState(EnabledEventC event) {
        // The superclass handler is run through UiThreadExecutor with zero delay, so it executes
        // on the main thread whatever thread posted the event.
        UiThreadExecutor.runTask("", new MainActivity_.PostEventRunnable(event), 0L);
    }

    @Override
    protected void loadBackgroundData() {
        // The superclass work is handed to BackgroundExecutor, so this call returns to the caller
        // without waiting for it.
        BackgroundExecutor.execute(new MainActivity_.AnnotatedTask("", 0, ""));
    }

    private class AnnotatedTask
        extends BackgroundExecutor.Task
    {

        private AnnotatedTask(String id, int delay, String serial) {
            super(id, delay, serial);
        }

        @Override
        public void execute() {
            try {
                // MainActivity_.super reaches MainActivity's version. Calling loadBackgroundData
                // here would re-enter this override and schedule itself again.
                MainActivity_.super.loadBackgroundData();
            } catch (Throwable _e) {
                // A failure goes to the default uncaught handler, which MainApplication sets to
                // CrashHandler in builds other than ReleaseTest.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _e);
            }
        }

    }

    private class PostEventRunnable
        implements Runnable
    {

        private final EnabledEventC event;

        private PostEventRunnable(EnabledEventC event) {
            this.event = event;
        }

        @Override
        public void run() {
            MainActivity_.super.updateEditState(event);
        }

    }

}
