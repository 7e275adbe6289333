/*
 * Wires RechargeadvanceActiviy to its layout through the AndroidAnnotations view-changed notifier.
 * onCreate installs this activity's notifier while init_ runs, before the superclass onCreate.
 * init_ registers the listener, creates the prefs, reads the intent extras and calls initApi.
 * Setting the content view then fires onViewChanged, which looks up the SMS code field, resend
 * view and submit button, attaches click listeners and calls initViews.
 */
package com.cyrovia.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.webapi.trade.bean.RechargeBean;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RechargeadvanceActiviy_
  extends RechargeadvanceActiviy
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listener registered during init_ and notifies it each time a setContentView overload
   * runs.
   */
  private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The returned notifier is put back after super.onCreate, so registrations made later do not
    // land on this activity's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.helper);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set last, so the extras are already loaded when this triggers onViewChanged.
    setContentView(R.layout.activty_rechargeadvance);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    this.prefs = new AppPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    showDiscardDialog();
    initApi();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.helper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.helper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.helper.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.smsCodeInput = ((EditText)hasViews.findViewById(R.id.et_verify_phone));
    this.resendView = ((TextView)hasViews.findViewById(R.id.btn_get_verify));
    this.submitButton = ((Button)hasViews.findViewById(R.id.btn_commit));
    // These null checks let wiring continue when the layout lacks an id; that view then simply
    // gets no listener.
    if (this.resendView != null) {
      this.resendView.setOnClickListener(new SubmitClickListener(this));
    }
    if (this.submitButton != null) {
      this.submitButton.setOnClickListener(new ConfirmClickListener(this));
    }
    initViews();
  }
  
  // Reads the recharge bean and intent type from the intent extras
  private void showDiscardDialog()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("rechargeBean")) {
        this.rechargeBean = ((RechargeBean)extras.getSerializable("rechargeBean"));
      }
      if (extras.containsKey("Intent_Type")) {
        this.rechargeType = extras.getString("Intent_Type");
      }
    }
  }
  
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Extras are re-read so a replacement intent updates rechargeBean and rechargeType.
    showDiscardDialog();
  }
}
