package com.cyrovia.forexproduct.account;

import android.view.View;

/**
 * Sends every click to the activity's openHistoryOrder and does nothing else, whichever view was
 * clicked.
 */
class MyRecordExportClickListener implements View.OnClickListener {
  final MyRecordActivity_ activity ;
  MyRecordExportClickListener(MyRecordActivity_ activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View view) {
    activity.openHistoryOrder();
  }
}
