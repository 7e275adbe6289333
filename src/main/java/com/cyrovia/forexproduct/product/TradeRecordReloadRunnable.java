/*
 * Runnable that, when run, calls TradeRecordActivity_.callSuperReload for the activity it was
 * created with.
 */
package com.cyrovia.forexproduct.product;

class TradeRecordReloadRunnable implements Runnable {
    final TradeRecordActivity_ activity;

    TradeRecordReloadRunnable(TradeRecordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TradeRecordActivity_.callSuperReload(activity);
    }
}
