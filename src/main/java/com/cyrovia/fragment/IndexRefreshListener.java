/*
 * On pull-to-refresh of the product list, stamps the current time as the last-updated label, then
 * reloads products when the network is connected.
 */
package com.cyrovia.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyrovia.util.NetworkUtil;

class IndexRefreshListener
    implements PullToRefreshBase.OnRefreshListener<ListView>
{

    final IndexFragement fragment;

    IndexRefreshListener(IndexFragement fragment) {
        this.fragment = fragment;
    }

    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The time is formatted with the fixed DateUtils flag value 524305.
        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(), 524305);
        fragment.listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        if (NetworkUtil.isConnected()) {
            fragment.loadProducts();
        } else {
            // Offline, a message is shown and delayedRefresh is called instead of loading
            // products.
            fragment.showMessage("网络连接失败，请检查网络。");
            fragment.delayedRefresh();
        }
    }

}
