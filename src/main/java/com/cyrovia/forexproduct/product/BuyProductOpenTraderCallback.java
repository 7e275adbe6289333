/*
 * Response handler for an open_traderBean request. It shows the activity's loading indicator
 * before the request and hides it in prepareResult. On data it opens the trader popup when the
 * code is "success", and otherwise shows the server's message.
 */
package com.cyrovia.forexproduct.product;

import com.cyrovia.bean.open_traderBean;
import com.cyrovia.util.JsonResponseHandler;

class BuyProductOpenTraderCallback extends JsonResponseHandler<open_traderBean> {
    final BuyForexProductActivity activity;

    BuyProductOpenTraderCallback(BuyForexProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(open_traderBean o) {
        // The match is exact and case-sensitive, so any other code, including null, goes to
        // showMessage.
        if ("success".equals(o.getCode())) {
            if ("success".equals(o.getCode())) {
                activity.showTraderPopup(o);
            } else {
                activity.showMessage(o.getMessage());
            }
        } else {
            activity.showMessage(o.getMessage());
        }
    }

    @Override
    public void onMessage(String message) {
        // A message delivered without a parsed bean is shown the same way as a failed code.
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
    }
}
