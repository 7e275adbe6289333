/*
 * Handles a pull-to-refresh on the account scroll view: it first lets the fragment end any
 * finished refresh, then reloads the fixed account when the network is connected or shows a
 * network-failure message.
 */
package com.cyrovia.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyrovia.util.NetworkUtil;

class AccountRefreshListener
    implements PullToRefreshBase.OnRefreshListener<ScrollView>
{

    final AccountFragment fragment;

    AccountRefreshListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.finishRefreshIfLoaded();
        if (NetworkUtil.isConnected()) {
            fragment.loadFixedAccount();
        } else {
            fragment.showMessage("网络连接失败，请检查网络");
        }
    }

}
