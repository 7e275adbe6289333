/*
 * Passes a successful profit-list reply to showProfitStats. For any other code, and for transport
 * messages, it shows the message instead. It clears infoLoaded on start, sets it on finish and
 * then calls tryStartLoad, so the activity learns that this request ended even after a failure.
 */
package com.cyrovia.forexproduct.product;

import com.cyrovia.bean.getForexMasterProfitListBean;
import com.cyrovia.util.JsonResponseHandler;

class CopyForexProfitListHandler extends JsonResponseHandler<getForexMasterProfitListBean> {
    final CopyForexDetailActivity activity;

    CopyForexProfitListHandler(CopyForexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(getForexMasterProfitListBean response) {

        if ("success".equals(response.getCode())) {
            activity.showProfitStats(response);
        } else {

            activity.showMessage(response.getMessage());
        }
    }

    @Override
    public void onMessage(String message) {

        activity.showMessage(message);
    }

    @Override
    public void onFinish() {

        super.onFinish();
        activity.infoLoaded = true;
        activity.tryStartLoad();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.infoLoaded = false;
    }
}
