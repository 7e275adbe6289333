/*
 * Replaces the activity's holdings list with the server's list when the response code is
 * "success", then notifies the adapter. Before the swap, the old list is copied to holdingsBackup.
 * Each new row then takes the expand flag and old position of the old row at the same index. Any
 * other code, or a transport message, is shown through showMessage. onStart clears listLoaded and
 * onFinish sets it and then calls onLoadFinished, so the flag is false only while a request is
 * running.
 */
package com.cyrovia.forexproduct.asset;

import com.cyrovia.bean.getForexOrderForFollowByMasterBean;
import com.cyrovia.util.JsonResponseHandler;

class MasterHoldAssetCallback extends JsonResponseHandler<getForexOrderForFollowByMasterBean> {
    final MasterHoldAssetActivity activity;

    MasterHoldAssetCallback(MasterHoldAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(getForexOrderForFollowByMasterBean getForexOrderForFollowByMasterBean) {
        if ("success".equals(getForexOrderForFollowByMasterBean.getCode())){
            // The backup has to be filled before holdings is cleared, because it is the only copy
            // of the per-row UI state.
            activity.holdingsBackup.clear();
            activity.holdingsBackup.addAll(activity.holdings);
            activity.holdings.clear();
            activity.holdings.addAll(getForexOrderForFollowByMasterBean.getResult().getList());
            // Only indices present in both lists are copied. Old size 3 and new size 5 copies rows
            // 0–2, and old size 5 and new size 3 also copies rows 0–2. If either list is empty,
            // nothing is copied.
            if(activity.holdings.size()>=activity.holdingsBackup.size()&&activity.holdingsBackup.size()>0)
            {
                for(int i=0;i<activity.holdingsBackup.size();i++){
                    activity.holdings.get(i).setExpand(activity.holdingsBackup.get(i).isExpand);
                    activity.holdings.get(i).setOldPostion(activity.holdingsBackup.get(i).getOldPostion());
                }

            }
            else if(activity.holdings.size()<activity.holdingsBackup.size()&&activity.holdings.size()>0){
                for(int i=0;i<activity.holdings.size();i++){
                    activity.holdings.get(i).setExpand(activity.holdingsBackup.get(i).isExpand);
                    activity.holdings.get(i).setOldPostion(activity.holdingsBackup.get(i).getOldPostion());
                }
            }

            activity.adapter.notifyDataSetChanged();
        }else {
            activity.showMessage(getForexOrderForFollowByMasterBean.getMessage());
        }
    }

    @Override
    public void onMessage(String message) {
        activity. showMessage(message);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.listLoaded=false;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.listLoaded = true;
        activity.onLoadFinished();
    }
}
