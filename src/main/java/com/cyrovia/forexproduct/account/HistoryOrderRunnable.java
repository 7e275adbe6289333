package com.cyrovia.forexproduct.account;

class HistoryOrderRunnable implements Runnable {
  final HistoryOrderActivity_ activity ;
  HistoryOrderRunnable(HistoryOrderActivity_ activity) {
    this.activity = activity;
  }
  @Override
  public void run() {
    // Delegates to inner_setupViews when the runnable is executed.
    activity.inner_setupViews();
  }
}
