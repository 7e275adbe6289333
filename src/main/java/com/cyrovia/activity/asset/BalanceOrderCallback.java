/*
 * Turns one page of order results into rows on the balance screen and keeps the paging state
 * shared with BalanceActivity current. Page 1 starts over and later pages append. Rows come from
 * the activity's adapter and are added straight to detailList. The pull mode then allows pull-up
 * only while more pages remain, and the refresh indicator is stopped after every response,
 * whatever its code.
 */
package com.cyrovia.activity.asset;

import android.view.LayoutInflater;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyrovia.R;
import com.cyrovia.webapi.trade.bean.AllOrderBean;

class BalanceOrderCallback implements Response.Listener<AllOrderBean> {

    final BalanceActivity activity;

    BalanceOrderCallback(final BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(AllOrderBean response) {
        handleOrders(response);
    }

    public void handleOrders(AllOrderBean response) {
        if ("success".equals(response.code)) {

            // A fresh first page drops both the stored orders and the row views, so a pull-down
            // never leaves duplicate rows.
            if (activity.page == 1) {
                activity.orders.clear();
                activity.detailList.removeAllViews();
            }

            // Index where this page's rows begin, e.g. 20 held orders plus a page of 10 give rows
            // 20 to 29 to add.
            int firstNew = activity.orders.size();
            activity.orders.addAll(response.result.list);
            activity.pageCount = response.result.totalPageCount;

            if (activity.orders != null && activity.orders.size() > 0) {

                activity.adapter.notifyDataSetChanged();

                // Only the rows of this page are added; earlier pages' rows are already shown.
                for (int i = firstNew; i < activity.orders.size(); i++) {
                    activity.detailList.addView(activity.adapter.getView(i, null, null));
                }

            } else {
                activity.detailList.addView(LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.no_record, null));
            }

            if (activity.page < activity.pageCount)
                activity.refreshView.setMode(PullToRefreshBase.Mode.BOTH);
            else
                activity.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        } else if ("fail".equals(response.code)) {
            activity.showToast(response.message);
        }
        activity.refreshView.onRefreshComplete();
    }
}
