/*
 * Reloads the forex master list on every pull. It uses the single-direction refresh interface, so
 * pull direction makes no difference and no paging state is touched.
 */
package com.cyrovia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ForexRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ForexFragment fragment;

    ForexRefreshListener(ForexFragment forexFragment) {
        this.fragment = forexFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadForexMasters();
    }
}
