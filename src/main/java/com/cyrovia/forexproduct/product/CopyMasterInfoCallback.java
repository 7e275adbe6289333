/*
 * Handles a master-info reply before the next step runs. On a success code it stores the reply as
 * the activity's masterInfo and only then invokes the supplied callback, so the callback always
 * sees fresh data. Failure codes and transport messages are shown as messages, and the callback is
 * not called. It sets no loaded flags.
 */
package com.cyrovia.forexproduct.product;

import com.cyrovia.bean.getForexMasterInfo;
import com.cyrovia.util.JsonResponseHandler;

class CopyMasterInfoCallback extends JsonResponseHandler<getForexMasterInfo> {
    final CopyForexDetailActivity activity;
    final CopyForexDetailActivity.Callback callback;

    CopyMasterInfoCallback(CopyForexDetailActivity activity, CopyForexDetailActivity.Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onData(getForexMasterInfo response) {

        if ("success".equals(response.getCode())) {
            activity.masterInfo = response;
            this.callback.onLoaded();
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
    }
}
