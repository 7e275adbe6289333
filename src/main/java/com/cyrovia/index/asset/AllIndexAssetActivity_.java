/*
 * Subclass of the asset activity that binds the layout's views to the parent's fields and wires
 * their click handlers once the content view is set. onCreate swaps in this instance's view-change
 * notifier, builds preferences, calls initViews, runs the parent onCreate, restores the previous
 * notifier and then sets the layout. Each setContentView override fires the notifier, which calls
 * onViewChanged. showRefreshing is handed to the UI thread with a 300 ms delay.
 */
package com.cyrovia.index.asset;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;

import org.androidannotations.api.UiThreadExecutor;

public final class AllIndexAssetActivity_ extends AllIndexAssetActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier contextChanged = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while contextChanged is the active notifier, so this activity
        // listens on its own notifier; the previous one is put back after the parent onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousState = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(contextChanged);
        userPref = new AppPrefs(this);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        initViews();
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousState);
        // The layout is set after the old notifier is restored, but setContentView fires
        // contextChanged directly, so onViewChanged still runs here.
        setContentView(R.layout.positiondetail);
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
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.expand_list));
        addMarginButton = ((Button) hasViews.findViewById(R.id.btn_add));
        buyButton = ((Button) hasViews.findViewById(R.id.btn_shuhui));
        redeemButton = ((Button) hasViews.findViewById(R.id.btn_addMargin));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.linearLayout3));
        // Each view is checked for null so that a layout lacking one of these ids still loads;
        // that view just gets no listener.
        View view_btn_unconfirm = hasViews.findViewById(R.id.btn_unconfirm);
        if (view_btn_unconfirm != null) {
            view_btn_unconfirm.setOnClickListener(new UnconfirmClickListener(this));
        }
        if (redeemButton != null) {
            redeemButton.setOnClickListener(new AddMarginClickListener(this));
        }
        if (addMarginButton != null) {
            addMarginButton.setOnClickListener(new AddClickListener(this));
        }
        if (buyButton != null) {
            buyButton.setOnClickListener(new ShuhuiClickListener(this));
        }
        if (listView != null) {
            listView.setOnItemClickListener(new AllIndexItemClickListener(this));
        }
        // initViews2 runs only after all view fields have been assigned.
        initViews2();
    }

    @Override
    void showRefreshing() {
        // Posts the parent method with an empty id and a 300 ms delay, so it runs later on the UI
        // thread rather than inside this call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AllIndexAssetActivity_.super.showRefreshing();
            }
        }, 300);
    }
}
