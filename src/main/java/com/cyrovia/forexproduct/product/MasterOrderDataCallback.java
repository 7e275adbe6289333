/*
 * Response handler for paged master orders. Each response sets total, then appends the page when
 * endReached is true (after a pull-up) or replaces the list when it is false (after a pull-down).
 * It then refreshes the adapter and picks the pull mode. prepareResult schedules the refresh
 * spinner to stop.
 */
package com.cyrovia.forexproduct.product;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyrovia.bean.get_master_orderBean;
import com.cyrovia.util.JsonResponseHandler;

class MasterOrderDataCallback extends JsonResponseHandler<get_master_orderBean> {
    final MasterOrderActivity activity;

    MasterOrderDataCallback(MasterOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(get_master_orderBean o) {
        activity.total = o.getResult().getTotalCount();
        if (activity.endReached) {
            // Appending keeps earlier pages, so orders.size() grows toward total across pull-ups.
            activity.orders.addAll(o.getResult().getList());
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.orders.clear();
            activity.orders.addAll(o.getResult().getList());
            activity.adapter.notifyDataSetChanged();
        }
        // 判断总记录数是否大于当前页面列表项目数
        if (activity.total > activity.orders.size()) {
            // For example, with total 45 and 20 orders loaded, pulling up for more stays allowed;
            // at 45 of 45 only pull-down remains.
            activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void prepareResult() {
        super.prepareResult();
        // 停止加载
        MasterOrderActivity.callStopRefreshDelayed(activity);
    }
}
