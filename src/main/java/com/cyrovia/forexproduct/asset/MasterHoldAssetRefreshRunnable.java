package com.cyrovia.forexproduct.asset;

/**
 * Runnable that calls the base showRefreshing, for posting a refresh later.
 */
class MasterHoldAssetRefreshRunnable implements Runnable {
    final MasterHoldAssetActivity_ activity;

    MasterHoldAssetRefreshRunnable(MasterHoldAssetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superShowRefreshing();
    }
}
