/*
 * Calls the hold-asset detail activity's superStartRefresh when run, on whatever thread or handler
 * executes this task.
 */
package com.cyrovia.activity.asset;

class HoldAssetDetailStartRefreshRunnable implements Runnable {

    final HoldAssetDetailActivity_ activity;

    HoldAssetDetailStartRefreshRunnable(final HoldAssetDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superStartRefresh();
    }
}
