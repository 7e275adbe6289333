/*
 * Wraps the holding-detail activity so its extras and views are wired before its own setup code
 * runs. During onCreate it installs its own view-change notifier, registers itself and reads the
 * ForexSymbol extra. Setting the layout then fires onViewChanged, which looks up the tab, chart
 * and order views, attaches click listeners and finally calls initContent. Quote events passed to
 * updateQuote are queued onto the main thread and reach the superclass handler from there.
 */
package com.cyrovia.forexproduct.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.bean.forex.ForexSymbol;
import com.cyrovia.eventbus.MessageEvent;
import com.cyrovia.view.ForexKLineView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HoldForexProductInfoActivity_
    extends HoldForexProductInfoActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Per-instance notifier; each setContentView overload fires it after the parent call, so
   * onViewChanged always looks views up in the new hierarchy.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  // Lets the posted runnable reach the superclass implementation.
  static void callSuperUpdateQuote(HoldForexProductInfoActivity_ activity, MessageEvent event) {
    activity.superUpdateQuote(event);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes the registration in prepareOnCreate land on this activity's own notifier; the
    // previous notifier is put back once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Extras are read before super.onCreate and before any view exists, so symbol is already set
    // when initContent runs from onViewChanged.
    prepareOnCreate(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after the notifier is restored; this call reaches onViewChanged
    // through the override below.
    setContentView(R.layout.activity_hold_forcex);
  }

  private void prepareOnCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    collectSymbols();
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

  /**
   * A missing id yields null, and the field is assigned anyway. Container fields are not numbered
   * like the text fields: tab1Container is bound to ly_m5 and tab7Container to ly_m1. Calling
   * setContentView again repeats all of this, including initContent.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    tab1Text = ((TextView) hasViews.findViewById(R.id.m1));
    tab1Indicator = ((View) hasViews.findViewById(R.id.m1_indicator));
    tab2Text = ((TextView) hasViews.findViewById(R.id.m5));
    tab2Indicator = ((View) hasViews.findViewById(R.id.m5_indicator));
    tab1Container = ((LinearLayout) hasViews.findViewById(R.id.ly_m5));
    tab3Text = ((TextView) hasViews.findViewById(R.id.m15));
    tab3Indicator = ((View) hasViews.findViewById(R.id.m15_indicator));
    tab3Container = ((LinearLayout) hasViews.findViewById(R.id.ly_m15));
    tab4Text = ((TextView) hasViews.findViewById(R.id.m30));
    tab4Indicator = ((View) hasViews.findViewById(R.id.m30_indicator));
    tab4Container = ((LinearLayout) hasViews.findViewById(R.id.ly_m30));
    tab5Text = ((TextView) hasViews.findViewById(R.id.h1));
    tab5Indicator = ((View) hasViews.findViewById(R.id.h1_indicator));
    tab5Container = ((LinearLayout) hasViews.findViewById(R.id.ly_h1));
    tab6Text = ((TextView) hasViews.findViewById(R.id.d1));
    tab6Indicator = ((View) hasViews.findViewById(R.id.d1_indicator));
    tab6Container = ((LinearLayout) hasViews.findViewById(R.id.ly_d1));
    tab7Container = ((LinearLayout) hasViews.findViewById(R.id.ly_m1));
    klineView = ((ForexKLineView) hasViews.findViewById(R.id.KChartView));
    ticketView = ((TextView) hasViews.findViewById(R.id.tv_order));
    fromNameView = ((TextView) hasViews.findViewById(R.id.tv_follow_name));
    actionView = ((TextView) hasViews.findViewById(R.id.tv_order_type));
    volumeView = ((TextView) hasViews.findViewById(R.id.tv_order_num));
    spareTextViewF = ((TextView) hasViews.findViewById(R.id.tv_close_trade));
    spareTextViewG = ((TextView) hasViews.findViewById(R.id.tv_set));
    spareTextViewH = ((TextView) hasViews.findViewById(R.id.tv_trade));
    openPriceView = ((TextView) hasViews.findViewById(R.id.tv_open_price));
    profitView = ((TextView) hasViews.findViewById(R.id.tv_profit));
    stopLossView = ((TextView) hasViews.findViewById(R.id.tv_sl));
    takeProfitView = ((TextView) hasViews.findViewById(R.id.tv_tp));
    occupyAssetView = ((TextView) hasViews.findViewById(R.id.tv_margin));
    openTimeView = ((TextView) hasViews.findViewById(R.id.tv_open_time));
    scrollView = ((ScrollView) hasViews.findViewById(R.id.pullScollView));
    // Each listener object is given this activity; the null checks stop a layout without one of
    // these ids from crashing here.
    if (tab7Container != null) {
      tab7Container.setOnClickListener(new HoldInfoFirstClickListener(this));
    }
    if (tab1Container != null) {
      tab1Container.setOnClickListener(new HoldInfoSecondClickListener(this));
    }
    if (tab3Container != null) {
      tab3Container.setOnClickListener(new HoldInfoThirdClickListener(this));
    }
    if (tab4Container != null) {
      tab4Container.setOnClickListener(new HoldInfoFourthClickListener(this));
    }
    if (tab5Container != null) {
      tab5Container.setOnClickListener(new HoldInfoFifthClickListener(this));
    }
    if (tab6Container != null) {
      tab6Container.setOnClickListener(new HoldInfoSixthClickListener(this));
    }
    if (spareTextViewF != null) {
      spareTextViewF.setOnClickListener(new HoldInfoSeventhClickListener(this));
    }
    if (spareTextViewG != null) {
      spareTextViewG.setOnClickListener(new HoldInfoEighthClickListener(this));
    }
    if (spareTextViewH != null) {
      spareTextViewH.setOnClickListener(new HoldInfoNinthClickListener(this));
    }
    // Called last, so every view field and listener above is assigned before initContent starts.
    initContent();
  }

  private void collectSymbols() {
    // With no extras bundle, or no mForexSymbol key, symbol keeps whatever value it already had.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("mForexSymbol")) {
        symbol = ((ForexSymbol) extras_.getParcelable("mForexSymbol"));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // A replacement intent that carries mForexSymbol changes symbol; one without that key leaves
    // it unchanged, and the views are not refreshed here.
    super.setIntent(newIntent);
    collectSymbols();
  }

  @Override
  void updateQuote(final MessageEvent event) {
    // The event is wrapped in a runnable and queued on the main thread with zero delay under an
    // empty task id, so this method returns before the superclass updateQuote runs.
    UiThreadExecutor.runTask("", new HoldInfoEventRunnable(this,event)
    , 0L);
  }

  /**
   * Private bridge to super.updateQuote, reached through callSuperUpdateQuote, because a separate
   * runnable object cannot invoke super on this activity itself.
   */
  private void superUpdateQuote(MessageEvent event) {
    super.updateQuote(event);
  }

}
