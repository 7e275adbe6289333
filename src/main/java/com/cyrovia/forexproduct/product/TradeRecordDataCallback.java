/*
 * Response handler for paged trade history. On a "success" code with a non-null list, it appends
 * records when loading is true (after a pull-up) or replaces them (after a pull-down). It then
 * refreshes the adapter, ends the refresh animation and toggles the empty-record view. Total and
 * pull mode are then updated, and any other code shows the server message.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyrovia.bean.getForexMasterHistoryBean;
import com.cyrovia.util.JsonResponseHandler;

class TradeRecordDataCallback extends JsonResponseHandler<getForexMasterHistoryBean> {
    final TradeRecordActivity activity;

    TradeRecordDataCallback(TradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(getForexMasterHistoryBean o) {
        if ("success".equals(o.getCode())) {
            if (o.getResult().getList() != null) {
                if (activity.loading) {
                    activity.records.addAll(o.getResult().getList());
                } else {
                    activity.records.clear();
                    activity.records.addAll(o.getResult().getList());
                }
                activity.adapter.notifyDataSetChanged();
                activity.listView.onRefreshComplete();
                // Uses the adapter's count, so the empty view follows what the list actually
                // shows.
                if (activity.adapter.getCount() == 0) {
                    activity.noRecordView.setVisibility(View.VISIBLE);
                } else {
                    activity.noRecordView.setVisibility(View.GONE);
                }
            }
            // total is updated even when the list is null, so the mode check below still runs.
            activity.total = o.getResult().getTotalCount();
            // 判断总记录数是否大于当前页面列表项目数
            if (activity.total > activity.records.size()) {
                activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            activity.showMessage(o.getMessage());
        }
    }

    @Override
    public void onMessage(String message) {
        activity.showMessage(message);
    }
}
