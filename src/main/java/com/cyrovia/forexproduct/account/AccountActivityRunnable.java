/*
 * Holds one MessageEvent and, when run, passes it to the activity's inner_checkSyncDone, so that
 * check can be queued and run later.
 */
package com.cyrovia.forexproduct.account;

import com.cyrovia.eventbus.MessageEvent;

class AccountActivityRunnable implements Runnable {
  final ForexAccountActivity_ activity ;
  final MessageEvent event ;
  AccountActivityRunnable(ForexAccountActivity_ activity, MessageEvent event) {
    this.activity = activity;
    this.event = event;
  }
  @Override
  public void run() {
    activity.inner_checkSyncDone(event);
  }
}
