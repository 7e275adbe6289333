/*
 * Applies one page of a master's history orders to ForcexHistoryOrderActivity. The activity's
 * noMoreData flag is set by ForcexHistoryRefreshListener and selects the mode: true appends the
 * page after a pull-up, and false replaces the records. Error codes and transport messages also
 * stop the list's refresh spinner.
 */
package com.cyrovia.forexproduct.asset;

import android.view.LayoutInflater;

import com.cyrovia.R;
import com.cyrovia.bean.getForexHistoryOrderForFollowByMasterBean;
import com.cyrovia.util.JsonResponseHandler;

class ForcexHistoryCallback
    extends JsonResponseHandler<getForexHistoryOrderForFollowByMasterBean>
{
    final ForcexHistoryOrderActivity activity;

    ForcexHistoryCallback(ForcexHistoryOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(getForexHistoryOrderForFollowByMasterBean responseBean) {
        if ("success".equals(responseBean.getCode())) {
            if (responseBean.getResult().getList()!= null) {
                // When noMoreData is true the page follows earlier ones, so its rows are appended:
                // 20 held plus 20 returned gives 40.
                if (this.activity.noMoreData) {
                    this.activity.records.addAll(responseBean.getResult().getList());
                } else {
                    this.activity.records.clear();
                    this.activity.records.addAll(responseBean.getResult().getList());
                }
                this.activity.adapter.notifyDataSetChanged();
                this.activity.listView.onRefreshComplete();
                if (this.activity.adapter.getCount() == 0) {
                    this.activity.listView.setEmptyView(LayoutInflater.from(this.activity).inflate(R.layout.no_record, null));
                }
            }
            // totalCount is stored even when the list is null, because the pull-up handler
            // compares it with records.size() to decide whether another page exists.
            this.activity.totalCount = responseBean.getResult().getTotalCount();
        } else {
            this.activity.listView.onRefreshComplete();
            this.activity.showMessage(responseBean.getMessage());
        }
    }

    @Override
    public void onMessage(String message) {
        this.activity.listView.onRefreshComplete();
        this.activity.showMessage(message);
    }

}
