package com.cyrovia.activity.asset;

/**
 * Posted so the balance reload runs later on the thread that runs this.
 */
class BalanceRefreshRunnable implements Runnable {

    final BalanceActivity_ activity;

    BalanceRefreshRunnable(final BalanceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BalanceActivity_.reloadBalance(activity);
    }
}
