/*
 * Binds views, reads the productId extra and queues UI calls for MarginDetailActivity. onCreate
 * installs its own notifier, then creates the API client, registers as a listener and reads the
 * extra, all before the parent onCreate. It then restores the notifier and inflates
 * activity_margin_detail. The setContentView overloads fire onViewChanged, which binds expand_list
 * and no_record and then calls initialize. reloadFirstPage and showRefreshing are posted to the
 * main thread instead of running inline.
 */
package com.cyrovia.indexAsset.asset;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrovia.R;
import com.cyrovia.api.ActivityApiClient;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MarginDetailActivity_
  extends MarginDetailActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  private void initFields(Bundle savedInstanceState)
  {
    this.apiClient = new ActivityApiClient(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The intent is already attached at this point, so the extra is read before initialize needs
    // productId.
    readProductIdExtra();
  }
  
  private void readProductIdExtra()
  {
    Bundle extras = getIntent().getExtras();
    // If there are no extras or no productId key, productId keeps its current value, which is null
    // on first creation.
    if (extras != null) {
      if (extras.containsKey("productId")) {
        this.productId = extras.getString("productId");
      }
    }
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.expand_list = ((PullToRefreshListView)hasViews.findViewById(R.id.expand_list));
    this.no_record = ((TextView)hasViews.findViewById(R.id.no_record));
    // initialize runs only after both views are bound, because it calls into expand_list.
    initialize();
  }
  
  @Override
  public void reloadFirstPage()
  {
    // Queued on the main thread, so a pull-to-refresh or other caller returns before the page
    // resets and the request goes out.
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        MarginDetailActivity_.super.reloadFirstPage();
      }
    });
  }
  
  @Override
  public void showRefreshing()
  {
    // Because this is posted, the spinner called from initialize appears only after initialize has
    // already sent the first request.
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        MarginDetailActivity_.super.showRefreshing();
      }
    });
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    initFields(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating here triggers onViewChanged through the overloads below. That is what starts
    // loading.
    setContentView(R.layout.activity_margin_detail);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Key code 4 is the back key. Below SDK 5 it is sent to onBackPressed by hand, then passed on
    // to the parent.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifies after the parent sets the layout, so the view lookups succeed.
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
    // Only refreshes productId. The list already shown is not reloaded.
    readProductIdExtra();
  }
}
