package com.cyrovia.forexproduct.account;

import android.view.View;

/**
 * Sends every click to the activity's openAssetRecord and does nothing else, whichever view was
 * clicked.
 */
class MyRecordFilterClickListener implements View.OnClickListener {
  final MyRecordActivity_ activity ;
  MyRecordFilterClickListener(MyRecordActivity_ activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View view) {
    activity.openAssetRecord();
  }
}
