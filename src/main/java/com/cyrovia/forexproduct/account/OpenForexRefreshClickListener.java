package com.cyrovia.forexproduct.account;

import android.view.View;

/**
 * Sends every click to the activity's openProtocol and does nothing else, whichever view was
 * clicked.
 */
class OpenForexRefreshClickListener implements View.OnClickListener {
  final OpenForexAccount_ activity ;
  OpenForexRefreshClickListener(OpenForexAccount_ activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View view) {
    activity.openProtocol();
  }
}
