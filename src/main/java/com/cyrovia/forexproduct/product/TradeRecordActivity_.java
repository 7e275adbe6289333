/*
 * Subclass that reads the masterCode extra and creates the records list during onCreate, then sets
 * the activity_trade_record layout. It binds the list and the no_recode view, then runs
 * setupViews. Its showRefreshing and reload overrides defer the parent versions onto the main
 * thread, by 300 ms and 1000 ms respectively.
 */
package com.cyrovia.forexproduct.product;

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

public final class TradeRecordActivity_
    extends TradeRecordActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  // Let the posted runnables reach the superclass implementations.
  static void callSuperShowRefreshing(TradeRecordActivity_ activity) {
    activity.superShowRefreshing();
  }

  static void callSuperReload(TradeRecordActivity_ activity) {
    activity.superReload();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier swap makes the registration in prepareOnCreate target this activity's own
    // notifier; the swap is undone after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    prepareOnCreate(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_trade_record);
  }

  private void prepareOnCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // masterCode and records are both set before any view exists, so setupViews can use them when
    // the layout is set.
    initExtras();
    initRecords();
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
    listView = ((PullToRefreshListView) hasViews.findViewById(R.id.expand_list));
    noRecordView = ((TextView) hasViews.findViewById(R.id.no_recode));
    setupViews();
  }

  private void initExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("masterCode")) {
        // A missing bundle or key leaves masterCode unchanged, so setupViews queries with its
        // previous value, which is null on a fresh activity.
        masterCode = ((String) extras_.getString("masterCode"));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    initExtras();
  }

  @Override
  void showRefreshing() {
    // Because of the 300 ms delay, the refreshing indicator turns on shortly after onResume rather
    // than during it.
    UiThreadExecutor.runTask("", new TradeRecordRefreshRunnable(this)
    , 300L);
  }

  @Override
  void reload() {
    // reload waits 1000 ms on the main thread before going back to page 1 and requesting again.
    UiThreadExecutor.runTask("", new TradeRecordReloadRunnable(this)
    , 1000L);
  }

  private void superShowRefreshing() {
    super.showRefreshing();
  }

  private void superReload() {
    super.reload();
  }

}
