/*
 * Generated subclass that wires MasterHoldAssetActivity to its layout. It reads the masterCode and
 * masterName extras, runs initData, binds the view fields, attaches the two click listeners and
 * then calls setupViews. onCreate registers this activity on its own notifier around init_ and
 * super.onCreate, and the final setContentView fires onViewChanged. showRefreshing is deferred by
 * 300 ms on the UI thread.
 */
package com.cyrovia.forexproduct.asset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.R;
import com.cyrovia.view.ListViewForScrollView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MasterHoldAssetActivity_
    extends MasterHoldAssetActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the extras and data lists exist before the base
        // setup, while views are not yet bound.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call comes after the notifier is restored and notifies onViewChangedNotifier_,
        // which runs onViewChanged and then setupViews.
        setContentView(R.layout.activity_master_hold_asset);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
        initData();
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
        tv_totalProfit = ((TextView) finder.findViewById(R.id.tv_totalProfit));
        tv_totalCopyAmount = ((TextView) finder.findViewById(R.id.tv_totalCopyAmount));
        tv_totalProfitRate = ((TextView) finder.findViewById(R.id.tv_totalProfitRate));
        detail_list = ((ListViewForScrollView) finder.findViewById(R.id.detail_list));
        scrollView = ((PullToRefreshScrollView) finder.findViewById(R.id.scrollView));
        view_line = finder.findViewById(R.id.view_line);
        ly_master_hold_asset = ((LinearLayout) finder.findViewById(R.id.ly_master_hold_asset));
        uncopyMaster = ((TextView) finder.findViewById(R.id.uncopyMaster));
        View list_reacord = finder.findViewById(R.id.list_reacord);
        // Each listener is attached only when its view exists, so a layout without one of these
        // ids leaves that click unwired instead of failing.
        if (uncopyMaster!= null) {
            uncopyMaster.setOnClickListener(new MasterHoldAssetFirstClickListener(this));
        }
        if (list_reacord!= null) {
            list_reacord.setOnClickListener(new MasterHoldAssetSecondClickListener(this));
        }
        // setupViews runs last, after every field is assigned, because it uses scrollView,
        // detail_list and the header views.
        setupViews();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("masterCode")) {
                this.masterCode = ((String) extras_.getString("masterCode"));
            }
            if (extras_.containsKey("masterName")) {
                this.masterName = ((String) extras_.getString("masterName"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so masterCode and masterName follow a replacement intent; a field
        // whose key is absent keeps its old value.
        readExtras();
    }

    @Override
    void showRefreshing() {
        // The base showRefreshing runs 300 ms later on the UI thread, through
        // MasterHoldAssetRefreshRunnable.
        UiThreadExecutor.runTask("", new MasterHoldAssetRefreshRunnable(this), 300L);
    }

    // Runs the base implementation from the delayed UI task
    void superShowRefreshing() {
        super.showRefreshing();
    }

}
