/*
 * Fills ForcexAssetActivity's shared assets list from the detail response and tells its adapter to
 * redraw. assetLoaded is false while the request runs and true after it ends, at which point
 * checkLoadDone is called so the activity can combine this with its other load.
 */
package com.cyrovia.forexproduct.asset;

import com.cyrovia.bean.getForxAssetDetailForFollowBean;
import com.cyrovia.util.JsonResponseHandler;

class ForcexDetailCallback
    extends JsonResponseHandler<getForxAssetDetailForFollowBean>
{
    final ForcexAssetActivity activity;

    ForcexDetailCallback(ForcexAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(getForxAssetDetailForFollowBean responseBean) {
        if ("success".equals(responseBean.getCode())) {
            // Clearing before addAll makes each response replace the shown rows rather than extend
            // them.
            this.activity.assets.clear();
            this.activity.assets.addAll(responseBean.getResult());
            ((ForcexAssetActivity) this.activity).adapter.notifyDataSetChanged();
        } else {
            this.activity.showMessage(responseBean.getMessage());
        }
    }

    @Override
    public void onMessage(String message) {
        this.activity.showMessage(message);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.activity.assetLoaded = false;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.activity.assetLoaded = true;
        this.activity.checkLoadDone();
    }

}
