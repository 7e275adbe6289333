/*
 * Handles both pull directions of the product list. Pulling down stamps the last-updated label
 * with the current date and time, resets paging and reloads; when offline it shows a message and
 * ends the refresh instead. Pulling up asks for the next page only while the server's total
 * exceeds what is already held.
 */
package com.cyrovia.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyrovia.util.Logger;
import com.cyrovia.util.NetworkUtil;

class FixedProductRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final FixedProductFragement fragment;

    FixedProductRefreshListener(FixedProductFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        fragment.listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Page 1 is what makes ProductListResponseListener clear the old items before adding the
        // new ones.
        fragment.page = 1;
        if (NetworkUtil.isNetworkAvailable()) {
            fragment.loadProducts();
        } else {
            fragment.showMessage("网络连接失败，请检查网络。");
            fragment.refreshDelayed();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // lastIndex holds the server's totalCount. For example, 25 total with 20 loaded requests
        // page 2, while 20 of 20 just ends the refresh.
        if(fragment.lastIndex > fragment.products.size()){
            fragment.page++;
            fragment.firstLoad = false;
            fragment.loadProducts();//获取更多产品

            Logger.log(fragment.logTag, "productList()");
        }else{
            //没有更多数据，结束刷新
            Logger.log(fragment.logTag, "postDelayed()");
            fragment.refreshDelayed();
        }
    }
}
