/*
 * Subclass that hooks the annotated LoadingPageActivity into the activity lifecycle. onCreate runs
 * init_ (preferences, listener registration, configureWindow) before super.onCreate, then sets the
 * layout. Each setContentView overload notifies the listener, so startSplashTimer runs only after
 * the content exists.
 */
package com.cyrovia;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovia.util.AppPrefs;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoadingPageActivity_
    extends LoadingPageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is current while init_ runs, so the registration inside init_ lands
        // on lifecycleHelper. The previous notifier is restored afterward.
        OnViewChangedNotifier previousLifecycleHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
        setContentView(R.layout.activity_loading_page);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        configureWindow();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        lifecycleHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
    	// Reached on every setContentView call, and each call starts a new splash timer.
    	startSplashTimer();
    }

}
