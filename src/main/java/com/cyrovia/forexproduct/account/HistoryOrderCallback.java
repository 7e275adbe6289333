package com.cyrovia.forexproduct.account;

import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyrovia.R;
import com.cyrovia.bean.get_trade_recordBean;
import com.cyrovia.util.JsonResponseHandler;

/**
 * Handles one page of trade records for HistoryOrderActivity. On a success code it adds the page
 * to the end of orders when loadingMore is set, or replaces orders otherwise, and then sets the
 * pull modes from totalCount. On a failure code or a message it steps pageNumber back if a
 * load-more was running. prepareResult ends the pull-to-refresh indicator.
 */
class HistoryOrderCallback extends JsonResponseHandler<get_trade_recordBean> {
  final HistoryOrderActivity activity ;

  HistoryOrderCallback(HistoryOrderActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onData( get_trade_recordBean reponseObject ){
    if("success".equals(reponseObject.getCode())){
      // A null list leaves orders as they are, but totalCount, the pull mode and the empty view
      // are still updated below.
      if(reponseObject.getResult().getList() != null) {
        if (activity.loadingMore) {
          activity.orders.addAll(reponseObject.getResult().getList());
        } else {
          activity.orders.clear();
          activity.adapter.notifyDataSetChanged();
          activity.orders.addAll(reponseObject.getResult().getList());
        }
        activity.adapter.notifyDataSetChanged();
      }

      activity.totalCount = reponseObject.getResult().getTotalCount();
      // Pulling up stays on only while the server reports more rows than are held. With totalCount
      // 45 and 40 orders the mode is BOTH; at 45 orders it becomes PULL_FROM_START.
      if(activity.totalCount > activity.orders.size()){
        activity.orderListView.setMode(PullToRefreshBase.Mode.BOTH);
      }else {
        activity.orderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
      }
      if(activity.orders.size()==0){
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.no_record,null);
        activity.orderListView.setEmptyView(emptyView);
      }
    }else{
      // A next page that did not load is asked for again by the next pull-up.
      if(activity.loadingMore) activity.pageNumber--;
      activity.showMessage( reponseObject.getMessage() );
    }
  }
  
  @Override
  public void onMessage( String responseMessage ){
    if(activity.loadingMore) activity.pageNumber--;
    activity.showToast(responseMessage);
  }

  @Override
  public void prepareResult(){
    super.prepareResult();
    activity.orderListView.onRefreshComplete();
  }
}
