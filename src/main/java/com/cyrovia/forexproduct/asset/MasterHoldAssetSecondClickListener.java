/*
 * Click listener that ignores which view was clicked and calls the activity's openHistory.
 */
package com.cyrovia.forexproduct.asset;

import android.view.View;

class MasterHoldAssetSecondClickListener implements View.OnClickListener {
    final MasterHoldAssetActivity_ activity;

    MasterHoldAssetSecondClickListener(MasterHoldAssetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openHistory();

    }
}
