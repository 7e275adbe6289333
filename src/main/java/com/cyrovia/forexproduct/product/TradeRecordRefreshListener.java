/*
 * Pull-to-refresh listener for trade records. Pull-down clears loading and reloads. Pull-up sets
 * loading and fetches the next page only while total exceeds the loaded records.
 */
package com.cyrovia.forexproduct.product;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TradeRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final TradeRecordActivity activity;

    TradeRecordRefreshListener(TradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loading = false;
        activity.reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // loading makes TradeRecordDataCallback append instead of replace. It is set even when no
        // page is requested.
        activity.loading = true;
        // 判断总记录数是否大于当前页面列表项目数
        if (activity.total > activity.records.size()) {
            activity.page++;
            activity.loadRecords(activity.page, activity.pageSize);
        }
    }
}
