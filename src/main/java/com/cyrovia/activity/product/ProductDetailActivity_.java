/*
 * Binds ProductDetailActivity to its layout. It reads the productId extra, creates the defaults,
 * sets activity_product_detail, then binds each view field, attaches the click listeners and calls
 * initViews. Binding runs through OnViewChangedNotifier, so every setContentView overload re-runs
 * onViewChanged. setIntent re-reads the extras, so productId follows the newest intent.
 */
package com.cyrovia.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyrovia.R;
import com.cyrovia.view.progressLoading;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductDetailActivity_ extends ProductDetailActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // This notifier is installed only while bindAndInit and super.onCreate run, so the
        // listener registered there lands in it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        bindAndInit(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after onCreate triggers notifyViewChanged, which runs onViewChanged
        // and then initViews.
        setContentView(R.layout.activity_product_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    private void bindAndInit(Bundle bundle) {
        // Extras are read before initDefaults, and both happen before view binding, so productId
        // and productApi are ready when initViews first loads.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectExtras();
        initDefaults();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field and ID names differ, for example R.id.buy binds to buyButton, so a renamed layout
        // ID must be matched here.
        btnCounter = (ImageView) hasViews.findViewById(R.id.btn_counter);
        expandList = (PullToRefreshScrollView) hasViews.findViewById(R.id.expand_list);
        progressBar = (progressLoading) hasViews.findViewById(R.id.progress_bar);
        downTimerText = (TextView) hasViews.findViewById(R.id.down_timer);
        totalAmountText = (TextView) hasViews.findViewById(R.id.totalAmount);
        yieldRateText = (TextView) hasViews.findViewById(R.id.yieldRate);
        periodText = (TextView) hasViews.findViewById(R.id.period);
        bidLimitText = (TextView) hasViews.findViewById(R.id.bidLimitMin);
        buyerNumberText = (TextView) hasViews.findViewById(R.id.buyer_number);
        buyButton = (TextView) hasViews.findViewById(R.id.buy);
        downTimerLayout = (LinearLayout) hasViews.findViewById(R.id.layout_down_timer);
        typeText = (TextView) hasViews.findViewById(R.id.type);
        totalAmountLabel = (TextView) hasViews.findViewById(R.id.text_total_Amout);
        valueDateText = (TextView) hasViews.findViewById(R.id.valueDate);
        repaymentDateText = (TextView) hasViews.findViewById(R.id.repaymentDate);
        contentLayout = (LinearLayout) hasViews.findViewById(R.id.ly_content);
        bottomLayout = (LinearLayout) hasViews.findViewById(R.id.ly_bottom_contet);
        View riskControlView = hasViews.findViewById(R.id.risk_control);
        View descControlView = hasViews.findViewById(R.id.product_desc);
        // Views missing from the layout stay null and get no listener. initViews runs last because
        // it uses expandList.
        if (descControlView != null) {
            descControlView.setOnClickListener(new DescClickListener(this));
        }
        if (riskControlView != null) {
            riskControlView.setOnClickListener(new RiskClickListener(this));
        }
        if (this.btnCounter != null) {
            this.btnCounter.setOnClickListener(new CounterClickListener(this));
        }
        if (this.buyButton != null) {
            this.buyButton.setOnClickListener(new BuyClickListener(this));
        }
        initViews();
    }

    /**
     * productId stays unchanged when there are no extras or no productId key. A non-Integer value
     * makes the cast throw.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("productId")) {
                this.productId = (Integer) extras_.getSerializable("productId");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        injectExtras();
    }
}
