/*
 * Pull-to-refresh listener for the master order list. Pull-down clears endReached and reloads.
 * Pull-up loads the next page only while total exceeds the loaded count, and otherwise just stops
 * the spinner.
 */
package com.cyrovia.forexproduct.product;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyrovia.util.Logger;

class MasterOrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MasterOrderActivity activity;

    MasterOrderRefreshListener(MasterOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.endReached = false;
        activity.reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 判断总记录数是否大于当前页面列表项目数
        if (activity.total > activity.orders.size()) {
            // endReached makes MasterOrderDataCallback append. page is bumped before the load, so
            // page 1 requests page 2.
            activity.endReached = true;
            activity.page++;
            MasterOrderActivity.callLoadOrders(activity, activity.page, activity.pageSize);
        } else {
            Logger.log(activity.simpleName, "postDelayed()");
            MasterOrderActivity.callStopRefreshDelayed(activity);
        }
    }
}
