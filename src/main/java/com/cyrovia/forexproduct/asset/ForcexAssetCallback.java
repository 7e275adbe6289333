/*
 * Handles the summary response for ForcexAssetActivity. A "success" code hands the bean to
 * bindSummary, and any other code or a transport message goes to showMessage. detailLoaded is
 * cleared when the request starts and set when it finishes, and checkLoadDone is then called so
 * the activity can see whether its loads are done.
 */
package com.cyrovia.forexproduct.asset;

import com.cyrovia.bean.forcexAllssetforfollowBean;
import com.cyrovia.util.JsonResponseHandler;

class ForcexAssetCallback
    extends JsonResponseHandler<forcexAllssetforfollowBean>
{
    final ForcexAssetActivity activity;

    ForcexAssetCallback(ForcexAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(forcexAllssetforfollowBean responseBean) {
        if ("success".equals(responseBean.getCode())) {
            this.activity.bindSummary(responseBean);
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
        this.activity.detailLoaded = false;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.activity.detailLoaded = true;
        this.activity.checkLoadDone();
    }

}
