/*
 * Activity subclass that binds the forex product buy screen's views, reads the product passed in
 * the starting intent, and moves quote updates onto the UI thread. In onCreate it reads the
 * product extra before the base onCreate runs, then sets the layout. Setting the layout fires
 * onViewChanged, which looks up every view, attaches the click listeners and finally calls the
 * base init(). The notifier swap around super.onCreate makes views set up during that call report
 * to this instance's notifier.
 */
package com.cyrovia.forexproduct.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.bean.forex.ForexProuductBean;
import com.cyrovia.forexproduct.Service.QuoteHolder;
import com.cyrovia.view.ForexKLineView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BuyForexProductActivity_
    extends BuyForexProductActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects view-change listeners for this instance; each setContentView overload notifies it
     * so onViewChanged runs once the views exist.
     */
    private final OnViewChangedNotifier viewNotifier = new   OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previous notifier so it can be restored after super.onCreate; any listener
        // registered in between goes to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        
        // Runs before super.onCreate, so product is already filled from the intent when the base
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the old notifier is restored; the override below still notifies this
        // instance's own notifier, which triggers onViewChanged.
        setContentView(R.layout.activity_forex_product);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity with the notifier installed in onCreate, so setContentView
        // reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        requestSymbolData();
    }

    @Override
    public void setContentView(int layoutResID) {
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
        // Each lookup yields null when the layout has no such id; the listener assignments below
        // check for null first, so a missing view gets no listener instead of throwing.
        tab1Text2 = ((TextView) hasViews.findViewById(R.id.m1));
        tab1Indicator = hasViews.findViewById(R.id.m1_indicator);
        tab2Text = ((TextView) hasViews.findViewById(R.id.m5));
        tab2Indicator = hasViews.findViewById(R.id.m5_indicator);
        tab3Layout = ((LinearLayout) hasViews.findViewById(R.id.ly_m5));
        tab3Text = ((TextView) hasViews.findViewById(R.id.m15));
        tab3Indicator = hasViews.findViewById(R.id.m15_indicator);
        tab4Layout = ((LinearLayout) hasViews.findViewById(R.id.ly_m15));
        tab4Text = ((TextView) hasViews.findViewById(R.id.m30));
        tab4Indicator = hasViews.findViewById(R.id.m30_indicator);
        tab5Layout = ((LinearLayout) hasViews.findViewById(R.id.ly_m30));
        tab5Text = ((TextView) hasViews.findViewById(R.id.h1));
        tab5Indicator = hasViews.findViewById(R.id.h1_indicator);
        tab6Layout = ((LinearLayout) hasViews.findViewById(R.id.ly_h1));
        tab6Text = ((TextView) hasViews.findViewById(R.id.d1));
        tab6Indicator = hasViews.findViewById(R.id.d1_indicator);
        tab7Layout = ((LinearLayout) hasViews.findViewById(R.id.ly_d1));
        tab8Layout = ((LinearLayout) hasViews.findViewById(R.id.ly_m1));
        klineView = ((ForexKLineView) hasViews.findViewById(R.id.KChartView));
        volumeLabel = ((TextView) hasViews.findViewById(R.id.tv0));
        volumeMinusIcon = ((ImageView) hasViews.findViewById(R.id.img_volume_increase));
        volumeEdit = ((EditText) hasViews.findViewById(R.id.et_volume));
        volumePlusIcon = ((ImageView) hasViews.findViewById(R.id.img_volume_decrease));
        stopLossLabel = ((TextView) hasViews.findViewById(R.id.tv1));
        stopLossMinusIcon = ((ImageView) hasViews.findViewById(R.id.img_down_jia));
        stopLossEdit = ((EditText) hasViews.findViewById(R.id.et_sl));
        stopLossPlusIcon = ((ImageView) hasViews.findViewById(R.id.img_down_jian));
        takeProfitLabel = ((TextView) hasViews.findViewById(R.id.tv2));
        takeProfitMinusIcon = ((ImageView) hasViews.findViewById(R.id.img_up_jia));
        takeProfitEdit = ((EditText) hasViews.findViewById(R.id.et_tp));
        takeProfitPlusIcon = ((ImageView) hasViews.findViewById(R.id.img_up_jian));
        takeProfitLabel2 = ((TextView) hasViews.findViewById(R.id.tv_buydown));
        priceRowLayout = ((LinearLayout) hasViews.findViewById(R.id.ly_buyDown));
        priceLabel = ((TextView) hasViews.findViewById(R.id.tv_buyUp));
        tabRowLayout1 = ((LinearLayout) hasViews.findViewById(R.id.ly_buyUp));
        tab2Layout = ((LinearLayout) hasViews.findViewById(R.id.linearLayout));
        closePriceText = ((TextView) hasViews.findViewById(R.id.tv_sp));
        openPriceText = ((TextView) hasViews.findViewById(R.id.tv_hp));
        // Listeners are attached only after every field above is assigned, so a handler that reads
        // another view field sees the bound view.
        if (tab8Layout!= null) {
            tab8Layout.setOnClickListener(new BuyProductFirstClickListener(this));
        }
        if (tab3Layout!= null) {
            tab3Layout.setOnClickListener(new BuyForexFourthClickListener(this));
        }
        if (tab4Layout!= null) {
            tab4Layout.setOnClickListener(new BuyForexFifthClickListener(this));
        }
        if (tab5Layout!= null) {
            tab5Layout.setOnClickListener(new BuyForexSixthClickListener(this));
        }
        if (tab6Layout!= null) {
            tab6Layout.setOnClickListener(new BuyForexSeventhClickListener(this));
        }
        if (tab7Layout!= null) {
            tab7Layout.setOnClickListener(new BuyForexEighthClickListener(this));
        }
        if (volumePlusIcon!= null) {
            volumePlusIcon.setOnClickListener(new BuyForexNinthClickListener(this));
        }
        if (volumeMinusIcon!= null) {
            volumeMinusIcon.setOnClickListener(new BuyForexTenthClickListener(this));
        }
        if (stopLossMinusIcon!= null) {
            stopLossMinusIcon.setOnClickListener(new BuyForexEleventhClickListener(this));
        }
        if (stopLossPlusIcon!= null) {
            stopLossPlusIcon.setOnClickListener(new BuyProductSecondClickListener(this));
        }
        if (takeProfitMinusIcon!= null) {
            takeProfitMinusIcon.setOnClickListener(new BuyProductThirdClickListener(this));
        }
        if (takeProfitPlusIcon!= null) {
            takeProfitPlusIcon.setOnClickListener(new BuyForexFirstClickListener(this));
        }
        if (priceRowLayout!= null) {
            priceRowLayout.setOnClickListener(new BuyForexThirdClickListener(this));
        }
        if (tabRowLayout1!= null) {
            tabRowLayout1.setOnClickListener(new BuyForexSecondClickListener(this));
        }
        // Runs last, after all views and listeners exist, so the base setup can use any bound
        // field.
        init();
    }

    /**
     * Fills product only when the intent carries the "mForexProuductBean" key; otherwise product
     * keeps its earlier value, which is null on first creation.
     */
    private void requestSymbolData() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mForexProuductBean")) {
                product = ((ForexProuductBean) extras_.getParcelable("mForexProuductBean"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so a replacement intent updates product; the views are not refreshed
        // here.
        requestSymbolData();
    }

    @Override
    void applyQuote(final QuoteHolder qh) {
        {
            // Posts the base applyQuote to the UI thread with no delay, so callers on any thread
            // can deliver a QuoteHolder and the views are touched only on the UI thread.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BuyForexProductActivity_.super.applyQuote(qh);
                }
            }
            , 0);
        }
    }

}
