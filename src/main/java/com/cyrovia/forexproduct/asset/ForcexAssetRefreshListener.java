/*
 * Forwards a pull-to-refresh gesture on the activity's scroll view to refreshData, so pulling the
 * page down reloads its asset data.
 */
package com.cyrovia.forexproduct.asset;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ForcexAssetRefreshListener
    implements PullToRefreshBase.OnRefreshListener<ScrollView>
{
    final ForcexAssetActivity activity;

    ForcexAssetRefreshListener(ForcexAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.activity.refreshData();
    }

}
