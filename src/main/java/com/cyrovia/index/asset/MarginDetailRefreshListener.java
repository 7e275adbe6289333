package com.cyrovia.index.asset;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyrovia.util.Logger;

/**
 * A pull down reloads from page 1; a pull up loads the next page while more records remain.
 */
class MarginDetailRefreshListener
        implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final MarginDetailActivity activity;

    MarginDetailRefreshListener(MarginDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.reloadFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // More pages remain while the pages up to this one hold fewer records than totalCount
        // reports.
        if (activity.totalCount > activity.pageIndex * activity.pageSize) {
            activity.pageIndex++;
            activity.loadMarginRecords(activity.pageIndex, activity.pageSize);

        } else {
            Logger.log(activity.logTag, "postDelayed()");
            activity.completeRefreshDelayed();
        }
        // Orders reload on every pull up, and their callback then requests the current page again.
        activity.loadUnconfirmedOrders();
    }
}
