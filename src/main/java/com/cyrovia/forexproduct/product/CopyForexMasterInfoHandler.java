/*
 * Fills the detail screen from a master-info reply: the profit rate, the maximum hold rate and the
 * drawdown as percentages, the copy amount in dollars, the follower count, and the minimum follow
 * amount. On success it also keeps the whole reply in masterInfo. Like the other detail handlers,
 * it clears profitLoaded on start, sets it on finish and then calls tryStartLoad.
 */
package com.cyrovia.forexproduct.product;

import com.cyrovia.bean.getForexMasterInfo;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.MoneyFormatter;

class CopyForexMasterInfoHandler extends JsonResponseHandler<getForexMasterInfo> {
    final CopyForexDetailActivity activity;

    CopyForexMasterInfoHandler(CopyForexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(getForexMasterInfo response) {

        if ("success".equals(response.getCode())) {
            activity.profitRate.setText(response.getResult().getProfitRate());
            activity.maxHoldRateText.setText(MoneyFormatter.formatDecimal(response.getResult().getMaxHoldRate()) + "%");
            activity.copyAmountText.setText("$" + MoneyFormatter.formatDecimal(response.getResult().getCopyAmount()));
            activity.drawDownText.setText(MoneyFormatter.formatDecimal(response.getResult().getDrawDown()) + "%");
            activity.copyCountText.setText(response.getResult().getCopyCount() + "人跟单");
            activity.minFollowText.setText("起跟金额 $" + response.getResult().getMinFollowUsd());
            // Keeping the reply lets later steps, such as CopyForexIntentOpener, pass it on
            // without another request.
            activity.masterInfo = response;
            // The icon and the "name - NO.rank" title come from the reply only when the screen was
            // opened with a master code extra.
            if (activity.masterCodeExtra != null) {
                activity.loadIcon(activity.masterInfo.getResult().getIconUrl());
                activity.setTitleText(activity.masterInfo.getResult().getMasterName() + " - NO." + activity.masterInfo.getResult().getRanking());
            }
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
        activity.profitLoaded = true;
        activity.tryStartLoad();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.profitLoaded = false;
    }
}
