/*
 * Connects the scroll view's pull-to-refresh gesture to refreshAll, which reloads both the
 * holdings list and the master's summary detail.
 */
package com.cyrovia.forexproduct.asset;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MasterRefreshListener
    implements PullToRefreshBase.OnRefreshListener<ScrollView>
{
    final MasterHoldAssetActivity activity;

    MasterRefreshListener(MasterHoldAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.activity.refreshAll();
    }

}
