/*
 * Calls the hold-asset detail activity's superOnRefreshDone when run, on whatever thread or
 * handler executes this task.
 */
package com.cyrovia.activity.asset;

class HoldAssetDetailRefreshDoneRunnable implements Runnable {

    final HoldAssetDetailActivity_ activity;

    HoldAssetDetailRefreshDoneRunnable(final HoldAssetDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superOnRefreshDone();
    }
}
