/*
 * Concrete subclass that builds the balance screen: before super.onCreate it creates prefs,
 * registers itself to receive view changes and calls init, then setContentView binds every view
 * field and calls initViews. startRefresh is deferred by 300 ms on the UI thread, and
 * superStartRefresh exposes the base body.
 */
package com.cyrovia.activity.asset;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.view.RiseNumberTextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BalanceActivity_ extends BalanceActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the registration inside
        // restoreSavedInstanceState_ go to it; the previous notifier is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreSavedInstanceState_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged through the overridden setContentView, so view
        // binding and initViews follow this call.
        setContentView(R.layout.activity_balance_asset);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // prefs must exist before init and before navigate reads the user status; the saved bundle
        // is not read.
        prefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        init();
    }

    /**
     * Every setContentView overload notifies, so views are rebound whichever one is used.
     */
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
        extractButton = ((Button) hasViews.findViewById(R.id.btn_extract));
        rechargeButton = ((Button) hasViews.findViewById(R.id.btn_recharge));
        totalAmount = ((RiseNumberTextView) hasViews.findViewById(R.id.total_amount));
        refreshView = ((PullToRefreshScrollView) hasViews.findViewById(R.id.expand_list));
        usableAmount = ((TextView) hasViews.findViewById(R.id.usable_amount));
        unusableAmount = ((TextView) hasViews.findViewById(R.id.unusable_amount));
        detailList = ((LinearLayout) hasViews.findViewById(R.id.detail_list));
        // This view is looked up only to attach the freeze explanation click; no field keeps it.
        View view_unablebalance = hasViews.findViewById(R.id.tv_unablebalance);
        amountView = totalAmount;
        // Listeners are attached only when the lookup found the view, since findViewById returns
        // null for an absent id.
        if (rechargeButton!= null) {
            rechargeButton.setOnClickListener(new BalanceRechargeClickListener(this));
        }
        if (extractButton!= null) {
            extractButton.setOnClickListener(new BalanceExtractClickListener(this));
        }
        if (view_unablebalance!= null) {
            view_unablebalance.setOnClickListener(new BalanceFreezeExplainClickListener(this));
        }
        // Called last because initViews uses refreshView, which is assigned above.
        initViews();
    }

    @Override
    void startRefresh() {
        // Posts the refresh 300 ms later on the UI thread under an empty id, passing this activity
        // to the runnable.
        UiThreadExecutor.runTask("", new BalanceStartRefreshRunnable(this), 300L);
    }

    void superStartRefresh() {
        super.startRefresh();
    }

}
