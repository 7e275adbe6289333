/*
 * Click listener that ignores which view was clicked and calls the activity's openUncopyMaster.
 */
package com.cyrovia.forexproduct.asset;

import android.view.View;

class MasterHoldAssetFirstClickListener implements View.OnClickListener {
    final MasterHoldAssetActivity_ activity;

    MasterHoldAssetFirstClickListener(MasterHoldAssetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openUncopyMaster();

    }
}
