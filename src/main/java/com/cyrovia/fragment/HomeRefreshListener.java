/*
 * Starts a home page reload on pull-to-refresh when the network is connected.
 */
package com.cyrovia.fragment;

import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyrovia.util.NetworkUtil;

class HomeRefreshListener
    implements PullToRefreshBase.OnRefreshListener<WebView>
{

    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        if (NetworkUtil.isConnected()) {
            fragment.loadHomeUrl();
        } else {
            // Offline nothing reloads, so the refresh indicator is completed here to stop it, and
            // then a network-failure message is shown.
            fragment.refreshWebView.onRefreshComplete();
            fragment.showMessage("网络连接失败,请检查网络。");
        }
    }

}
