/*
 * Pull-to-refresh listener for the fragment's product list. On each pull it calls scheduleRefresh,
 * then logs the request under the fragment's tag, and finally calls subscribeSymbols, in that
 * order.
 */
package com.cyrovia.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyrovia.util.Logger;

    class SingleForexRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        private final SingleForcexProductFragment fragment;

        SingleForexRefreshListener(SingleForcexProductFragment singleForcexProductFragment) {
            fragment = singleForcexProductFragment;
        }

        @Override
        public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
            fragment.scheduleRefresh();
            Logger.log(fragment.tag, "mRefreshListView请求数据");
            fragment.subscribeSymbols();
        }
    }
