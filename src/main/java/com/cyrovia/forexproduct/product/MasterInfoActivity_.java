/*
 * Subclass that reads the serialized masterInfo extra during onCreate and sets the
 * activit_master_info layout. It then binds the seven profile text views and calls populateViews.
 * Extras are read before any view exists, so masterInfo is ready when populateViews runs.
 */
package com.cyrovia.forexproduct.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.bean.getForexMasterInfo;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MasterInfoActivity_
    extends MasterInfoActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration in prepareOnCreate happens while this activity's notifier is installed; the
    // previous one is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    prepareOnCreate(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activit_master_info);
  }

  private void prepareOnCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    initExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every content change rebinds the views and reruns populateViews, which fills them from
    // masterInfo again.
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
    masterName = ((TextView) hasViews.findViewById(R.id.masterName));
    ranking = ((TextView) hasViews.findViewById(R.id.ranking));
    experience = ((TextView) hasViews.findViewById(R.id.experience));
    special = ((TextView) hasViews.findViewById(R.id.special));
    education = ((TextView) hasViews.findViewById(R.id.education));
    school = ((TextView) hasViews.findViewById(R.id.school));
    introduction = ((TextView) hasViews.findViewById(R.id.introduction));
    populateViews();
  }

  private void initExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("masterInfo")) {
        // The value under masterInfo is cast to getForexMasterInfo, so any other serializable type
        // throws ClassCastException; a missing bundle or key leaves the field as it was.
        masterInfo = ((getForexMasterInfo) extras_.getSerializable("masterInfo"));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // A replacement intent re-reads the extra, but the views are not refilled until populateViews
    // runs again.
    super.setIntent(newIntent);
    initExtras();
  }

}
