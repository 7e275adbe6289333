/*
 * Response handler for a close_traderBean request. beforeRequest shows loading and clears the
 * activity's isLoaded flag, and prepareResult hides loading. On a "success" code it sets isLoaded,
 * shows the returned profit, posts a global refresh and opens the close-result dialog. Any other
 * code shows the server message.
 */
package com.cyrovia.forexproduct.product;

import com.cyrovia.bean.close_traderBean;
import com.cyrovia.forexproduct.util.ForexRefreshPoster;
import com.cyrovia.util.JsonResponseHandler;

class HoldInfoCloseTraderCallback extends JsonResponseHandler<close_traderBean> {

    final HoldForexProductInfoActivity activity;

    HoldInfoCloseTraderCallback(HoldForexProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(close_traderBean o) {
        if ("success".equals(o.getCode())) {
            // isLoaded becomes true only here, which is the condition HoldInfoDismissListener
            // checks before it finishes the activity.
            activity.isLoaded = true;
            // The profit arrives as text and is parsed here; for example "12.5" gives 12.5, while
            // null or non-numeric text makes parseDouble throw.
            activity.setProfitText(activity.profitView, Double.parseDouble(o.getResult().getProfit()));
            ForexRefreshPoster.postRefresh();
            activity.showCloseResultDialog(o);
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
        // The flag is cleared as each request starts, so a dismissal during or after a failed
        // close leaves the screen open.
        activity.isLoaded = false;
    }

    @Override
    public void prepareResult() {
        super.prepareResult();
        activity.hideLoading();
    }
}
