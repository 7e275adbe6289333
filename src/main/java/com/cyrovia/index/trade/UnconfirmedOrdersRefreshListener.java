/*
 * Drives paging for the orders screen. Pull-down stamps the current date and time on the pull
 * label and resets pageIndex to 1. With a network, it also clears isLoadingMore and reloads orders
 * and the first margin page. Pull-up sets isLoadingMore and requests the next margin page of 20
 * while pageIndex is below totalPages.
 */
package com.cyrovia.index.trade;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyrovia.util.NetworkUtil;

class UnconfirmedOrdersRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final UnconfirmedOrdersActivity activity;

    UnconfirmedOrdersRefreshListener(UnconfirmedOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        activity.listView.getLoadingLayoutProxy().setPullLabel(label);
        // pageIndex is reset even when the network check below fails and nothing is loaded.
        activity.pageIndex = 1;
        if (NetworkUtil.isNetworkAvailable()) {
            // Cleared before the load so the margin callback replaces the list instead of
            // appending to it.
            activity.isLoadingMore = false;
            activity.loadUnconfirmedOrders();
        } else {
            activity.showMessage("网络不可以，请重试！");
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.isLoadingMore = true;

        // The next page is requested only when the current page is below totalPages;
        // otherwise the list is left in its refreshing state.
        if (activity.pageIndex < activity.totalPages) {
            // For example, with pageIndex 1 and totalPages 3 this loads page 2, the next pull-up
            // loads page 3, and after that nothing more is requested.
            activity.pageIndex++;
            activity.loadMarginRecords(activity.pageIndex, 20);
        }
    }
}
