/*
 * Subclass that performs the injection ProductionIndexActivity's annotations describe. onCreate
 * installs its own view notifier, reads preferences and intent extras, and runs initBeans before
 * the base onCreate; it then sets the layout. That setContentView fires onViewChanged, which binds
 * every view field, attaches click listeners and finally calls setUp. As a result, extras are in
 * place before setUp starts loading, and views are bound before setUp touches them.
 */
package com.cyrovia.index.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.view.DrawableCenterTextView;
import com.cyrovia.view.LineChart;
import com.cyrovia.view.PeopleNumIndicator;
import com.cyrovia.view.PullScrollView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductionIndexActivity_ extends ProductionIndexActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier
            viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, registerOnViewChangedListener in initFromBundle
        // registers this activity with it. The previous notifier is restored after the base
        // onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier swap still notifies viewNotifier, because the
        // setContentView overrides call it directly.
        setContentView(R.layout.activity_index_product_detail);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        userPrefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        initBeans();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant notifies the listeners registered on viewNotifier, which
        // runs onViewChanged, and therefore setUp, again each time.
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        productDescLayout = (RelativeLayout) hasViews.findViewById(R.id.product_desc);
        riskControlLayout = (RelativeLayout) hasViews.findViewById(R.id.risk_control);
        scrollView = (PullScrollView) hasViews.findViewById(R.id.expand_list);
        rootLayout = (RelativeLayout) hasViews.findViewById(R.id.relativeLayout);
        contentLayout = (LinearLayout) hasViews.findViewById(R.id.linearLayout);
        scrollContentLayout = (LinearLayout) hasViews.findViewById(R.id.ly_ScrollView);
        lineChart = (LineChart) hasViews.findViewById(R.id.line_chart);
        buyDownText = (DrawableCenterTextView) hasViews.findViewById(R.id.tv_buydown);
        buyDownButton = (LinearLayout) hasViews.findViewById(R.id.ly_buyDown);
        buyUpButton = (LinearLayout) hasViews.findViewById(R.id.ly_buyUp);
        buyUpText = (DrawableCenterTextView) hasViews.findViewById(R.id.tv_buyUp);
        tradeDateText = (TextView) hasViews.findViewById(R.id.tv_trade_date);
        peopleIndicator = (PeopleNumIndicator) hasViews.findViewById(R.id.PeopleNumIndicator);
        View trade_fee = hasViews.findViewById(R.id.trade_fee);
        // Each view found in the layout gets a listener object built with this activity.
        if (productDescLayout != null) {
            productDescLayout.setOnClickListener(new ProductionSubmitClickListener(this));
        }
        if (riskControlLayout != null) {
            riskControlLayout.setOnClickListener(new ProductionSecondClickListener(this));
        }
        if (trade_fee != null) {
            trade_fee.setOnClickListener(new ProductionThirdClickListener(this));
        }
        if (buyUpButton != null) {
            buyUpButton.setOnClickListener(new ProductionFourthClickListener(this));
        }
        if (buyDownButton != null) {
            buyDownButton.setOnClickListener(new ProductionFifthClickListener(this));
        }
        // setUp runs only after all view fields are assigned, since it uses scrollView, lineChart
        // and the buttons.
        setUp();
    }

    /**
     * Only keys that are present overwrite a field, so a missing extra keeps its current value.
     * With no extras at all, nothing changes.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey("productName")) {
            productName = extras_.getString("productName");
        }
        if (extras_.containsKey("buyUpId")) {
            buyUpId = extras_.getString("buyUpId");
        }
        if (extras_.containsKey("buyDownId")) {
            buyDownId = extras_.getString("buyDownId");
        }
        if (extras_.containsKey("fundCode")) {
            fundCode = extras_.getString("fundCode");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent re-reads the extras into the fields but does not reload any data.
        super.setIntent(newIntent);
        readIntentExtras();
    }
}
