package com.cyrovia.activity.asset;

/**
 * Posted so the holding reload runs later.
 */
class HoldAssetRefreshRunnable implements Runnable {

    final HoldAssetActivity_ activity;

    HoldAssetRefreshRunnable(final HoldAssetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HoldAssetActivity_.reloadHoldAsset(activity);
    }
}
