/*
 * Runnable that calls scheduleRefresh() on the CopyForexDetailActivity_ it holds each time it is
 * run.
 */
package com.cyrovia.forexproduct.product;

class CopyDetailRefreshRunnable implements Runnable {
    final CopyForexDetailActivity_ activity;

    CopyDetailRefreshRunnable(CopyForexDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scheduleRefresh();
    }
}
