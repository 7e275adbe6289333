/*
 * Response handler for the asset request. On a success code it clears the activity's asset list
 * and, when results exist, passes them to updateAssets and shows the loading layout. Any other
 * code shows the server's message. onFinish then starts loadHoldings.
 */
package com.cyrovia.index.asset;

import android.view.View;

import com.cyrovia.bean.getAllIndexAssetBean;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.Logger;

class AllIndexAssetCallback extends JsonResponseHandler<getAllIndexAssetBean> {
    final AllIndexAssetActivity activity;

    AllIndexAssetCallback(AllIndexAssetActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onData(getAllIndexAssetBean bean)
    {
        if ("success".equals(bean.getCode())){
            // The list is cleared even when the result is empty, so rows from an earlier load
            // disappear.
            activity.assetList.clear();
            if (bean.getResult().size() > 0) {
                {
                    activity.updateAssets(bean);
                    activity.loadingLayout.setVisibility(View.VISIBLE);
                }
            }

        }else {
            activity.showMessage(bean.getMessage());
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
        activity.loadHoldings();
    }

}
