/*
 * Subclass that reads the from_id extra into fromId and sets the activty_get_master_order layout.
 * It then binds listView to expand_list and runs setupViews. Its showRefreshing and reload
 * overrides queue runnables on the main thread instead of running the parent versions directly.
 */
package com.cyrovia.forexproduct.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MasterOrderActivity_
    extends MasterOrderActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  // Let the posted runnables reach the superclass implementations.
  static void callSuperShowRefreshing(MasterOrderActivity_ activity) {
    activity.superShowRefreshing();
  }

  static void callSuperReload(MasterOrderActivity_ activity) {
    activity.superReload();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier swap makes prepareOnCreate register this activity on its own notifier; fromId
    // is read there, before the views exist and before setupViews.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    prepareOnCreate(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activty_get_master_order);
  }

  private void prepareOnCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    initExtras();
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
    // If the layout has no expand_list view, listView is null and setupViews throws on first use.
    listView = ((PullToRefreshListView) hasViews.findViewById(R.id.expand_list));
    setupViews();
  }

  private void initExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("from_id")) {
        // The extra key is from_id, not the field name; with no bundle or no key, fromId keeps its
        // previous value.
        fromId = ((String) extras_.getString("from_id"));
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
    // With zero delay and an empty task id, the parent showRefreshing runs later on the main
    // thread, not inside this call.
    UiThreadExecutor.runTask("", new MasterOrderRefreshRunnable(this)
    , 0L);
  }

  @Override
  void reload() {
    // Queued the same way, so reload can be called from any thread while its list and adapter work
    // still runs on the main thread.
    UiThreadExecutor.runTask("", new MasterOrderReloadRunnable(this)
    , 0L);
  }

  private void superShowRefreshing() {
    super.showRefreshing();
  }

  private void superReload() {
    super.reload();
  }

}
