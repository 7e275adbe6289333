/*
 * Binds SelectRechargeActivity to its layout through AndroidAnnotations. onCreate installs its own
 * notifier while init_ registers this activity, restores the previous one after super.onCreate,
 * and only then sets the layout. The setContentView overloads notify the listener. onViewChanged
 * attaches click listeners to the rl_rmb and rl_dollor rows, each only if present, and then calls
 * initView, where the superclass subscribes to EventBus.
 */
package com.cyrovia.activity.trade;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovia.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectRechargeActivity_
  extends SelectRechargeActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier holder = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.holder);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the notifier is restored; through the overridden setContentView this
    // reaches onViewChanged and so initView.
    setContentView(R.layout.activity_select_recharge);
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
    // Null checks let binding continue when a row id is absent from the layout.
    if (rmbView != null) {
      rmbView.setOnClickListener(new RechargeRmbClickListener(this));
    }
    if (dollorView != null) {
      dollorView.setOnClickListener(new RechargeDollorClickListener(this));
    }
    initView();
  }
}
