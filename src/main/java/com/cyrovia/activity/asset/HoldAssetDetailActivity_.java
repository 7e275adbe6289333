/*
 * Concrete subclass for the profit breakdown screen: before super.onCreate it creates prefs and
 * registers for view changes, then setting the layout binds the list and the empty-record view and
 * calls initViews. onRefreshDone and startRefresh both run their base bodies 300 ms later on the
 * UI thread.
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

public final class HoldAssetDetailActivity_ extends HoldAssetDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreSavedInstanceState_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_getholdssetdetail);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // prefs is set here because initViews calls loadDetails, which reads it.
        prefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        // The list uses the expand_list id and noRecordView the no_record id.
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.expand_list));
        noRecordView = ((TextView) hasViews.findViewById(R.id.no_record));
        // initViews follows the binding because it uses listView.
        initViews();
    }

    @Override
    void onRefreshDone() {
        // Deferred 300 ms, so the indicator ends and the reload starts only after that delay.
        UiThreadExecutor.runTask("", new HoldAssetDetailRefreshDoneRunnable(this), 300L);
    }

    @Override
    void startRefresh() {
        UiThreadExecutor.runTask("", new HoldAssetDetailStartRefreshRunnable(this), 300L);
    }

    void superOnRefreshDone() {
        super.onRefreshDone();
    }

    void superStartRefresh() {
        super.startRefresh();
    }

}
