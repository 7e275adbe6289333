/*
 * Wires SuccessActivity through AndroidAnnotations. During onCreate its own notifier is installed
 * while init_ registers the listener, loads the successInfoBean extra and calls prepare, all
 * before the superclass onCreate. The previous notifier is then restored and the layout set. Any
 * setContentView overload fires onViewChanged, which binds the message and sms views, attaches the
 * next-button listener and calls initView.
 */
package com.cyrovia.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.bean.SuccessInfoBean;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SuccessActivity_
  extends SuccessActivity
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
    setContentView(R.layout.activity_success);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The extra is loaded here, before setContentView, because initView reads successInfoBean once
    // the views are bound.
    loadExtras();
    prepare();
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
    this.messageView = ((TextView)hasViews.findViewById(R.id.message));
    this.smsView = ((TextView)hasViews.findViewById(R.id.sms));
    View nextView = hasViews.findViewById(R.id.btn_next);
    if (nextView != null) {
      // A layout without btn_next leaves onNextClick unreachable but still runs initView.
      nextView.setOnClickListener(new OnNextClickListener(this));
    }
    initView();
  }
  
  private void loadExtras()
  {
    Bundle extras = getIntent().getExtras();
    // Without the key, the field keeps whatever value it already had.
    if ((extras != null) && (extras.containsKey("successInfoBean"))) {
      this.successInfoBean = ((SuccessInfoBean)extras.getSerializable("successInfoBean"));
    }
  }
  
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // The extra is re-read so a new intent can replace successInfoBean.
    loadExtras();
  }
}
