/*
 * On pull-down, clears loadingMore at once so the coming page-1 response replaces the list, then
 * asks the activity to reload from page 1.
 */
package com.cyrovia.activity.asset;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TradeRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final TradeRecordActivity activity;

    TradeRecordRefreshListener(final TradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadingMore = false;
        activity.reload();
    }
}
