/*
 * Binds SelectExtractMoneyActivity to its layout through AndroidAnnotations. onCreate swaps in its
 * own notifier while init_ registers this activity as listener, restores the previous notifier
 * after super.onCreate, and then sets the layout. Each setContentView overload notifies the
 * listener. onViewChanged attaches click listeners to the rl_rmb and rl_dollor rows and then calls
 * initView.
 */
package com.cyrovia.activity.trade;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovia.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectExtractMoneyActivity_
  extends SelectExtractMoneyActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier holder = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.holder);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the earlier notifier keeps later registrations off this activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the notifier swap ends; this call triggers onViewChanged through the
    // overridden setContentView.
    setContentView(R.layout.activity_selcet_extract_money);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.holder.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.holder.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.holder.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    View rmbView = hasViews.findViewById(R.id.rl_rmb);
    View dollorView = hasViews.findViewById(R.id.rl_dollor);
    // Each row gets a listener only if the layout contains it, so a missing row is skipped rather
    // than failing.
    if (rmbView != null) {
      rmbView.setOnClickListener(new ExtractRmbClickListener(this));
    }
    if (dollorView != null) {
      dollorView.setOnClickListener(new ExtractDollorClickListener(this));
    }
    initView();
  }
}
