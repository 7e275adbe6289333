/*
 * Wires UnconfirmedOrdersActivity to the AndroidAnnotations runtime. It creates prefs and the
 * lists before the layout is set. Once the layout is set, it binds the two views and calls
 * setupViews. It also runs showRefreshing on the UI thread after a delay.
 */
package com.cyrovia.index.trade;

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

public final class UnconfirmedOrdersActivity_ extends UnconfirmedOrdersActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This instance's notifier is installed while init_ and super.onCreate run, so the
    // registerOnViewChangedListener call in init_ goes to it. The previous notifier is restored
    // afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout triggers onViewChanged, which binds the views and calls setupViews; by
    // then init_ has created prefs and both lists that setupViews needs.
    setContentView(R.layout.activity_trade_record);
  }

  private void init_(Bundle savedInstanceState) {
    prefs = new AppPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    initLists();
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
   * Binds the views by id before setupViews runs, since setupViews uses listView straight away.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    listView = (PullToRefreshListView) hasViews.findViewById(R.id.expand_list);
    noRecordText = (TextView) hasViews.findViewById(R.id.no_recode);
    setupViews();
  }

  @Override
  void showRefreshing() {
    // Posts the base showRefreshing to the UI thread 300 ms later, so onResume returns before the
    // list enters its refreshing state.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UnconfirmedOrdersActivity_.super.showRefreshing();
      }
    }, 300L);
  }

}
