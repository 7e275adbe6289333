/*
 * Concrete subclass for the holdings screen: onCreate registers it for view changes and runs init
 * before super.onCreate, then setting the layout binds the view fields and calls initViews. It has
 * no prefs to create, and startRefresh runs the base refresh 300 ms later on the UI thread.
 */
package com.cyrovia.activity.asset;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.R;
import com.cyrovia.view.RiseNumberTextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HoldAssetActivity_ extends HoldAssetActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap scopes registration to this activity and is undone right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreSavedInstanceState_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged through the override below.
        setContentView(R.layout.activity_hold_asset);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        init();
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
        // The refresh view uses the expand_list id, the same id the balance screen binds its
        // scroll view to.
        refreshView = ((PullToRefreshScrollView) hasViews.findViewById(R.id.expand_list));
        dailyProfit = ((RiseNumberTextView) hasViews.findViewById(R.id.daily_profit));
        principal = ((TextView) hasViews.findViewById(R.id.principal));
        totalProfit = ((TextView) hasViews.findViewById(R.id.total_profit));
        detailList = ((LinearLayout) hasViews.findViewById(R.id.detail_list));
        // initViews runs after all fields are assigned because it uses refreshView and triggers
        // loadData.
        initViews();
    }

    @Override
    void startRefresh() {
        // Delayed by 300 ms; the runnable receives this activity.
        UiThreadExecutor.runTask("", new HoldAssetStartRefreshRunnable(this), 300L);
    }

    void superStartRefresh() {
        super.startRefresh();
    }

}
