/*
 * Generated subclass of ForcexHistoryOrderActivity that reads the "masterCode" extra, binds the
 * list and empty-text views, and defers two base calls on the UI thread. onCreate swaps in its own
 * view notifier so init_ can register this activity. The final setContentView then fires
 * onViewChanged, which binds the fields before initViews runs. showRefreshing and reload post
 * tasks that call back into superShowRefreshing and superReload.
 */
package com.cyrovia.forexproduct.asset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForcexHistoryOrderActivity_
    extends ForcexHistoryOrderActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around init_ and super.onCreate and then restored, so the
        // listener registered in init_ attaches to this activity's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means onViewChanged runs after readExtras and initList have
        // finished.
        setContentView(R.layout.activity_trade_record);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
        initList();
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
    public void onViewChanged(HasViews finder) {
        // The fields are assigned before initViews is called, so initViews sees bound views.
        listView = ((PullToRefreshListView) finder.findViewById(R.id.expand_list));
        emptyText = ((TextView) finder.findViewById(R.id.no_recode));
        initViews();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("masterCode")) {
                this.masterCode = ((String) extras_.getString("masterCode"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps masterCode in step with a replacement intent.
        readExtras();
    }

    @Override
    void showRefreshing() {
        // The base showRefreshing runs 300 ms later on the UI thread, through
        // ForcexHistoryInitTask.
        UiThreadExecutor.runTask("", new ForcexHistoryInitTask(this), 300L);
    }

    @Override
    void reload() {
        // The reload is deferred one second on the UI thread through ForcexHistoryReloadTask,
        // which then calls the base reload.
        UiThreadExecutor.runTask("", new ForcexHistoryReloadTask(this), 1000L);
    }

    // Runs the base implementation from the delayed UI task
    void superShowRefreshing() {
        super.showRefreshing();
    }

    // Runs the base implementation from the delayed UI task
    void superReload() {
        super.reload();
    }

}
