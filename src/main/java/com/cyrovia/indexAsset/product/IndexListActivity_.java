/*
 * Binds the list view, reads the productId extra and delays the spinner for IndexListActivity.
 * onCreate installs its own notifier, then registers, reads the extra and calls initialize before
 * the parent onCreate. It then restores the notifier and inflates activity_index_list. The
 * setContentView overloads call onViewChanged, which binds index_list, routes item clicks to
 * openProductDetail and calls setupListView. showRefreshing runs 300 ms later on the main thread,
 * and setIntent re-reads productId.
 */
package com.cyrovia.indexAsset.product;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndexListActivity_
  extends IndexListActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  private void initFields(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readProductIdExtra();
    // initialize runs before the layout exists, which works because it creates data objects and
    // the adapter and touches no views.
    initialize();
  }
  
  private void readProductIdExtra()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // When the key is absent, productId is left unchanged, so it stays null on first creation.
      if (extras.containsKey("productId")) {
        this.productId = extras.getString("productId");
      }
    }
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.index_list = ((PullToRefreshListView)hasViews.findViewById(R.id.index_list));
    if (this.index_list != null) {
      // The raw list position is passed through unchanged. openProductDetail subtracts one for the
      // header.
      this.index_list.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          IndexListActivity_.this.openProductDetail(position);
        }
      });
    }
    // Runs after the item click listener is set and index_list is bound, because setupListView
    // uses index_list.
    setupListView();
  }
  
  @Override
  public void showRefreshing()
  {
    // setupListView calls this and carries on at once. The spinner is set 300 ms later on the main
    // thread.
    this.mainHandler.postDelayed(new Runnable()
    {
      public void run()
      {
        IndexListActivity_.super.showRefreshing();
      }
    }, 300L);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    initFields(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflation triggers onViewChanged through the overloads below, which sets up the list.
    setContentView(R.layout.activity_index_list);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Key code 4 is the back key. Below SDK 5 the first press is sent to onBackPressed, then
    // passed on to the parent.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifies after the layout is installed, so findViewById can locate index_list.
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // Only productId is refreshed. The current page and list stay as they are until the next
    // request.
    readProductIdExtra();
  }
}
