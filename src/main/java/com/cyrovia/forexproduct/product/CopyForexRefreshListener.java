/*
 * Makes both pull directions on the detail screen's scroll view do the same thing. Each one calls
 * reloadAll, so pulling down and pulling up reload the same data.
 */
package com.cyrovia.forexproduct.product;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CopyForexRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    final CopyForexDetailActivity activity;

    CopyForexRefreshListener(CopyForexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

        activity.reloadAll();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

        activity.reloadAll();
    }
}
