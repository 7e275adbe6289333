/*
 * Reloads the product on pull-to-refresh when a network is available; the load or error listener
 * then ends the spinner.
 */
package com.cyrovia.activity.product;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyrovia.util.NetworkUtil;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    private final ProductDetailActivity activity;

    PullRefreshListener(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (NetworkUtil.isNetworkAvailable()) {
            activity.loadProduct();
        } else {
            // Without a network the refresh spinner is completed here at once.
            refreshView.onRefreshComplete();
            activity.showMessage("网络请求失败重试");
        }
    }


}
