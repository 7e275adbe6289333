/*
 * Loads the next trade-record page when the last row comes into view, but only while totalCount
 * exceeds the rows held. Before the first response totalCount is 0, so nothing is requested,
 * though loadingMore is still set.
 */
package com.cyrovia.activity.asset;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TradeRecordLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final TradeRecordActivity activity;

    TradeRecordLoadMoreListener(final TradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.loadingMore = true;
        if (activity.totalCount > activity.orders.size()) {
            activity.pageNo++;
            TradeRecordActivity.requestPage(activity, activity.pageNo, activity.pageSize);
        }
    }
}
