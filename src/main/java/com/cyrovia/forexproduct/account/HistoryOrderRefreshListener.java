package com.cyrovia.forexproduct.account;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Maps the two pull gestures to HistoryOrderActivity paging. Pulling down clears loadingMore and
 * reloads; pulling up sets loadingMore and asks for the next page.
 */
class HistoryOrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final HistoryOrderActivity activity ;
  HistoryOrderRefreshListener(HistoryOrderActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onPullDownToRefresh( final PullToRefreshBase<ListView> refreshView ){
    activity.loadingMore = false;
    activity.reload();
  }
  
  @Override
  public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
    activity.loadingMore = true;
    // Once orders already hold totalCount rows, a pull-up changes no page and sends no request.
    if(activity.totalCount>activity.orders.size()){
      activity.pageNumber++;
      activity.loadPage(activity.pageNumber,activity.pageSize);
    }
  }
}
