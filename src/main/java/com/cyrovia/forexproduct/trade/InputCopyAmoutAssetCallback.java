/*
 * Handles the account reply for InputCopyAmoutActivity. The loader is shown before the request is
 * sent. A "success" reply passes the free margin to checkAmountWithServer. A failed code hides the
 * loader after showing the message, and a transport message hides it after a toast.
 */
package com.cyrovia.forexproduct.trade;

import com.cyrovia.bean.foreign_exchange_accountBean;
import com.cyrovia.util.JsonResponseHandler;

class InputCopyAmoutAssetCallback
            extends JsonResponseHandler<foreign_exchange_accountBean> {

        final InputCopyAmoutActivity activity;

    InputCopyAmoutAssetCallback(InputCopyAmoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(foreign_exchange_accountBean data) {
        if ("success".equals(data.getCode())) {
            // There is no hideLoading on this branch, so the indicator stays up while
            // checkAmountWithServer runs.
            activity.checkAmountWithServer(data.getResult().getMargin_free());
        } else {
            activity.showMessage(data.getMessage());
            activity.hideLoading();
        }
    }

    @Override
    public void beforeRequest() {
        super.beforeRequest();
        activity.showLoading();
    }

    @Override
    public void onMessage(String message) {
        activity.showToast(message);
        activity.hideLoading();
    }

    @Override
    public void prepareResult() {
        super.prepareResult();
    }
}
