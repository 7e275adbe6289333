/*
 * Calls the hold-asset activity's superStartRefresh when run, on whatever thread or handler
 * executes this task.
 */
package com.cyrovia.activity.asset;

class HoldAssetStartRefreshRunnable implements Runnable {

    final HoldAssetActivity_ activity;

    HoldAssetStartRefreshRunnable(final HoldAssetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superStartRefresh();
    }
}
