package com.cyrovia.forexproduct.account;

class HistoryOrderRunnable implements Runnable {
  final HistoryOrderActivity_ activity ;
  HistoryOrderRunnable(HistoryOrderActivity_ activity) {
    this.activity = activity;
  }
  @Override
  public void run() {
    // Delegates to the parent's showRefreshing through the generated bridge.
    HistoryOrderActivity_.access$1800(activity);
  }
}
