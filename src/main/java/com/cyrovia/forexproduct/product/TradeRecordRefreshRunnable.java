/*
 * Runnable that, when run, calls TradeRecordActivity_.callSuperShowRefreshing for the activity it
 * was created with.
 */
package com.cyrovia.forexproduct.product;

class TradeRecordRefreshRunnable implements Runnable {
    final TradeRecordActivity_ activity;

    TradeRecordRefreshRunnable(TradeRecordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TradeRecordActivity_.callSuperShowRefreshing(activity);
    }
}
