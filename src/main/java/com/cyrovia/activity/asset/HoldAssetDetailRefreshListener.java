/*
 * Hands every pull-to-refresh on the holdings-detail list to the activity's onRefreshDone method
 * and does nothing else itself.
 */
package com.cyrovia.activity.asset;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HoldAssetDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final HoldAssetDetailActivity activity;

    HoldAssetDetailRefreshListener(final HoldAssetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.onRefreshDone();
    }

}
