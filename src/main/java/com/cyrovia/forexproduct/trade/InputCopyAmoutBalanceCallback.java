/*
 * Computes the remaining copy balance for InputCopyAmoutActivity from an asset reply. The input
 * amount captured at construction, minus the total already copied, is stored in the activity's
 * accountBalance and shown formatted, with zero shown instead of negatives. Failures show the
 * message, and prepareResult hides the loader.
 */
package com.cyrovia.forexproduct.trade;

import com.cyrovia.bean.forcexAllssetforfollowBean;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.MoneyFormatter;

class InputCopyAmoutBalanceCallback
            extends JsonResponseHandler<forcexAllssetforfollowBean> {

        final double inputAmount;
        final InputCopyAmoutActivity activity;

    InputCopyAmoutBalanceCallback(InputCopyAmoutActivity activity, double inputAmount) {
        this.activity = activity;
        this.inputAmount = inputAmount;
    }

    @Override
    public void beforeRequest() {
        super.beforeRequest();
    }

    @Override
    public void onData(forcexAllssetforfollowBean data) {
        if ("success".equals(data.getCode())) {
            activity.accountBalance = inputAmount - data.getResult().getTotalCopyAmount();
            // The stored value is not clamped, only the text is. Example: inputAmount 500 with
            // totalCopyAmount 320 stores and shows 180; with 800 copied the field holds -300 but
            // the text shows 0.
            if (activity.accountBalance > 0) {
                activity.balanceText.setText(MoneyFormatter.format(activity.accountBalance));
            } else {
                activity.balanceText.setText(MoneyFormatter.format(0.0));
            }

        } else {
            activity.showMessage(data.getMessage());
        }
    }

    @Override
    public void onMessage(String message) {
        activity.showMessage(message);
    }

    @Override
    public void prepareResult() {
        super.prepareResult();
        activity.hideLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
