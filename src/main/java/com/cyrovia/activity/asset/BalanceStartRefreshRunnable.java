/*
 * Calls the balance activity's superStartRefresh when run, on whatever thread or handler runs this
 * task.
 */
package com.cyrovia.activity.asset;

class BalanceStartRefreshRunnable implements Runnable {

    final BalanceActivity_ activity;

    BalanceStartRefreshRunnable(final BalanceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superStartRefresh();
    }
}
