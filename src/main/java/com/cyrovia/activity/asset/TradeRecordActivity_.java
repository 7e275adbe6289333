/*
 * Subclass of TradeRecordActivity that does the wiring its annotations ask for. It creates prefs,
 * registers itself for view binding, finds listView and emptyView once the layout is set, and then
 * calls init. It also runs showRefreshing and reload as posted UI-thread tasks, after 300 ms and
 * 1000 ms.
 */
package com.cyrovia.activity.asset;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeRecordActivity_ extends TradeRecordActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes this activity's notifier current while restoreState registers the
        // listener, and the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout notifies the listener, which binds the views and calls init, so prefs
        // must exist before this line.
        setContentView(R.layout.activity_trade_record);
    }

    private void restoreState(Bundle savedInstanceState) {
        prefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView form notifies, so a later layout change binds the views and runs
        // init again.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        emptyView = ((TextView) finder.findViewById(R.id.no_recode));
        listView = ((PullToRefreshListView) finder.findViewById(R.id.expand_list));
        init();
    }

    @Override
    void showRefreshing() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TradeRecordActivity_.super.showRefreshing();
            }
        }, 300L);
    }

    @Override
    void reload() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TradeRecordActivity_.super.reload();
            }
        }, 1000L);
    }
}
