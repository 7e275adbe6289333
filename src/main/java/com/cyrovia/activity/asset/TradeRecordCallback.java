/*
 * Handles order-list responses for TradeRecordActivity. A loading view shows when the request
 * starts, and prepareResult hides it before the base handling goes on. A "success" response stops
 * the refresh spinner, fills the shared orders list and records totalCount. Any other code shows
 * the server message.
 */
package com.cyrovia.activity.asset;

import android.view.View;

import com.cyrovia.bean.getOrderListBean;
import com.cyrovia.util.JsonResponseHandler;

class TradeRecordCallback extends JsonResponseHandler<getOrderListBean> {

    final TradeRecordActivity activity;

    TradeRecordCallback(final TradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    @Override
    public void onData(getOrderListBean response) {

        if ("success".equals(response.getCode())) {

            // The refresh spinner stops; with a null list nothing else changes on screen.
            activity.listView.onRefreshComplete();
            if (response.getResult().getList() != null) {
                // Appends while loadingMore is true, e.g. 20 held rows plus a page of 20 give 40;
                // otherwise this page replaces the list.
                if (activity.loadingMore) {
                    activity.orders.addAll(response.getResult().getList());
                } else {
                    activity.orders.clear();
                    activity.orders.addAll(response.getResult().getList());
                }

                activity.adapter.notifyDataSetChanged();
                // Checks the adapter, not the response, so the empty view shows only when no rows
                // are held at all.
                if (activity.adapter.getCount() == 0)
                    activity.emptyView.setVisibility(View.VISIBLE);
                else
                    activity.emptyView.setVisibility(View.GONE);
            }
            activity.totalCount = Integer.valueOf(response.getResult().getTotalCount());


        } else {
            activity.showMessage(response.getMessage());
        }

    }

    @Override
    public void onMessage(String message) {
        activity.showToast(message);
    }

    @Override
    public void prepareResult() {
        activity.hideLoading();
        super.prepareResult();
    }
}
