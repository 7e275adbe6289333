/*
 * Response handler for an update_traderBean request that reports to a TradeUpdateListener. It
 * shows loading before the request. On a "success" code it shows a toast and calls onUpdated, and
 * otherwise it shows the server message. prepareResult hides loading and calls onAnswered.
 */
package com.cyrovia.forexproduct.product;

import com.cyrovia.bean.update_traderBean;
import com.cyrovia.util.JsonResponseHandler;

class UpdateTraderCallback extends JsonResponseHandler<update_traderBean> {
    final HoldForexProductInfoActivity activity;
    final HoldForexProductInfoActivity.TradeUpdateListener callback;

    UpdateTraderCallback(HoldForexProductInfoActivity activity, HoldForexProductInfoActivity.TradeUpdateListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onData(update_traderBean o) {
        if ("success".equals(o.getCode())) {
            activity.showToast("设置止损止盈成功");
            // onUpdated runs only for a "success" code, so listener-side text changes happen only
            // after the server accepts the update.
            callback.onUpdated();
        } else {
            activity.showMessage(o.getMessage());
        }
    }

    @Override
    public void onMessage(String message) {
        activity.showMessage(message);
    }

    @Override
    public void beforeRequest() {
        super.beforeRequest();
        activity.showLoading();
    }

    @Override
    public void prepareResult() {
        super.prepareResult();
        activity.hideLoading();
        // This runs in prepareResult whatever the response code was, unlike onUpdated.
        callback.onAnswered();
    }
}
