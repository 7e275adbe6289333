package com.cyrovia.forexproduct.account;

import android.view.View;

/**
 * Sends every click to the activity's openForexAsset and does nothing else, whichever view was
 * clicked.
 */
class MyRecordQueryClickListener implements View.OnClickListener {
  final MyRecordActivity_ activity ;
  MyRecordQueryClickListener(MyRecordActivity_ activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View view) {
    activity.openForexAsset();
  }
}
