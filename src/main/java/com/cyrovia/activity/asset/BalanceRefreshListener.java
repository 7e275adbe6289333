/*
 * Maps the balance screen's two pull gestures to loads: pull-down returns to page 1 and calls
 * loadBalance, and pull-up advances one page and calls loadOrders.
 */
package com.cyrovia.activity.asset;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BalanceRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    final BalanceActivity activity;

    BalanceRefreshListener(final BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.page = 1;
        activity.loadBalance();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // With no further page, e.g. page 3 of 3, no request is made, so the refresh is completed
        // here to release the indicator.
        if (activity.page < activity.pageCount) {
            activity.page++;
            activity.loadOrders();
        } else
            activity.refreshView.onRefreshComplete();
    }
}
