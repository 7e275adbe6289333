package com.cyrovia.forexproduct.account;

import android.view.View;

/**
 * Sends every click to the activity's openAccount and does nothing else, whichever view was
 * clicked.
 */
class OpenForexSubmitClickListener implements View.OnClickListener {
  final OpenForexAccount_ activity ;
  OpenForexSubmitClickListener(OpenForexAccount_ activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View view) {
    activity.openAccount();
  }
}
