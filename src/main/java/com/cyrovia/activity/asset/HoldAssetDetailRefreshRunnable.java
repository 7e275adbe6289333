package com.cyrovia.activity.asset;

/**
 * Posted so the detail refresh runs later.
 */
class HoldAssetDetailRefreshRunnable implements Runnable {

    final HoldAssetDetailActivity_ activity;

    HoldAssetDetailRefreshRunnable(final HoldAssetDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HoldAssetDetailActivity_.refreshHoldAssetDetail(activity);
    }
}
