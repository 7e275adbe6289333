/*
 * Handles the reply that carries a master's trade, profit and loss counts. On success it formats
 * the counts into the detail activity's text views; otherwise it shows the server message. onStart
 * clears the activity's listLoaded flag. onFinish sets the flag and then calls tryStartLoad, so
 * the activity learns that this request has ended whether it succeeded or not.
 */
package com.cyrovia.forexproduct.product;

import com.cyrovia.bean.getForexMasterEmptyCountBean;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.MoneyFormatter;

class CopyForexEmptyCountHandler extends JsonResponseHandler<getForexMasterEmptyCountBean> {
    final CopyForexDetailActivity activity;

    CopyForexEmptyCountHandler(CopyForexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(getForexMasterEmptyCountBean response) {

        // Any code other than the exact string "success", including null, takes the message
        // branch.
        if ("success".equals(response.getCode())) {
            activity.tradeCountText.setText(MoneyFormatter.formatCount(response.getResult().getTradeCount()));
            activity.profitCountText.setText(MoneyFormatter.formatCount(response.getResult().getProfitCount()));
            activity.lossCountText.setText(MoneyFormatter.formatCount(response.getResult().getLossCount()));
        } else {

            activity.showMessage(response.getMessage());
        }
    }

    /**
     * Transport messages are dropped here, unlike in the profit-list and master-info handlers,
     * which show them.
     */
    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onFinish() {

        super.onFinish();
        activity.listLoaded = true;
        activity.tryStartLoad();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.listLoaded = false;
    }
}
