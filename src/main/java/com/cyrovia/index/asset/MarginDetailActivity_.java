/*
 * Subclass of MarginDetailActivity that supplies the preferences, the productId extra and the
 * bound views. onCreate swaps in its own view-change notifier, builds preferences, reads extras,
 * runs the parent onCreate, restores the notifier and then sets the layout. The setContentView
 * overrides fire the notifier, and onViewChanged then binds the four views and calls setupViews.
 * reloadFirstPage and showRefreshing are handed to the UI thread executor with no delay.
 */
package com.cyrovia.index.asset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.view.ListViewForScrollView;
import com.cyrovia.view.RiseNumberTextView;

import org.androidannotations.api.UiThreadExecutor;

public final class MarginDetailActivity_ extends MarginDetailActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier contextChanged = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousState = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(contextChanged);
        preferences = new AppPrefs(this);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before the layout is set, so productId is in place when setupViews
        // starts the first requests.
        readExtras();
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousState);
        setContentView(R.layout.activity_margin_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        contextChanged.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contextChanged.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contextChanged.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        remainAmountView = ((RiseNumberTextView) hasViews.findViewById(R.id.remainAmount));
        noRecordText = ((TextView) hasViews.findViewById(R.id.no_record));
        scrollView = ((PullToRefreshScrollView) hasViews.findViewById(R.id.scrollView));
        recordListView = ((ListViewForScrollView) hasViews.findViewById(R.id.expand_list));
        // setupViews runs only after all four view fields are assigned, because it uses scrollView
        // straight away.
        setupViews();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // productId changes only when the extra is present; otherwise it keeps its current
            // value, which is null on a first start.
            if (extras_.containsKey("productId")) {
                productId = extras_.getString("productId");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // A new intent replaces productId when it carries the extra, but nothing is reloaded here.
        super.setIntent(intent);
        readExtras();
    }

    @Override
    void reloadFirstPage() {
        // Passes the parent method to the UI thread executor with an empty id and zero delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MarginDetailActivity_.super.reloadFirstPage();
            }
        }, 0);
    }

    @Override
    void showRefreshing() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MarginDetailActivity_.super.showRefreshing();
            }
        }, 0);
    }
}
