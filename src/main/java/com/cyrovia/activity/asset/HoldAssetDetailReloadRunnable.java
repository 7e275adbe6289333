package com.cyrovia.activity.asset;

/**
 * Posted so the detail reload runs later.
 */
class HoldAssetDetailReloadRunnable implements Runnable {

    final HoldAssetDetailActivity_ activity;

    HoldAssetDetailReloadRunnable(final HoldAssetDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HoldAssetDetailActivity_.reloadHoldAssetDetail(activity);
    }
}
