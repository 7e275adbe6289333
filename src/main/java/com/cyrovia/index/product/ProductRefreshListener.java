/*
 * Connects the pull-to-refresh scroll view to ProductionIndexActivity. Every pull re-runs
 * loadData, which requests fund, product-info and chart data again.
 */
package com.cyrovia.index.product;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProductRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final ProductionIndexActivity activity;

    ProductRefreshListener(ProductionIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.loadData();
    }
}
