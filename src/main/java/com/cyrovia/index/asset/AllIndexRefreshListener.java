/*
 * Pull-to-refresh listener that reloads the asset data by calling the activity's loadAssets on
 * each refresh.
 */
package com.cyrovia.index.asset;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AllIndexRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final  AllIndexAssetActivity activity;

    AllIndexRefreshListener(AllIndexAssetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadAssets();
    }
}
