/*
 * Reloads the holdings screen by calling the activity's loadData on each pull-to-refresh of its
 * scroll view; no state is reset here first.
 */
package com.cyrovia.activity.asset;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HoldAssetRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final HoldAssetActivity activity;

    HoldAssetRefreshListener(final HoldAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.loadData();
    }

}
