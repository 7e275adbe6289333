/*
 * Response handler for the pending-order request on the asset screen. On a success code with
 * results, it merges them into the activity and shows the loading layout. When there are no
 * results and no assets, it hides that layout and sets an empty view on the list. onFinish then
 * refreshes the adapter and calls refreshDelayed.
 */
package com.cyrovia.index.asset;

import android.view.View;

import com.cyrovia.bean.getUnconfirmedOrdersBean;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.Logger;

class UnconfirmedOrdersCallback extends JsonResponseHandler<getUnconfirmedOrdersBean> {
    final AllIndexAssetActivity activity;

    UnconfirmedOrdersCallback(AllIndexAssetActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onData(getUnconfirmedOrdersBean bean) {
        // Any exception while reading or applying the response shows a toast and is logged, rather
        // than escaping the callback.
        try {
            if ("success".equals(bean.getCode())) {
                if (bean.getResult().size() > 0) {
                    activity.mergeUnconfirmedOrders(bean);

                    activity.loadingLayout.setVisibility(View.VISIBLE);
                } else if (activity.assetList.size() == 0 && bean.getResult().size() == 0) {
                    // INVISIBLE keeps the layout's space in the screen, unlike GONE.
                    activity.loadingLayout.setVisibility(View.INVISIBLE);
                    View emptyView = activity.createEmptyView("暂无持仓");
                    activity.listView.setEmptyView(emptyView);
                }
            }
        }catch(Exception e){
            activity.showToast("暂无数据");
            Logger.error(activity.tag, "getUnconfirmedOrders Exception" + e.getLocalizedMessage());
        }
    }
    @Override
    public void onMessage(String error) {
        Logger.log(activity.tag, "sendFailure>>" + error);
        activity.showMessage("网络连接失败，请重试。。");
    }
    @Override
    public void onFinish() {
        super.onFinish();
        activity.adapter.notifyDataSetChanged();
        activity.refreshDelayed();
    }
}
