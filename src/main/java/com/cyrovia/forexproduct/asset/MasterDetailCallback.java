/*
 * Fills the summary header of MasterHoldAssetActivity from the master's asset detail response and
 * reports to the activity when that request ends.
 */
package com.cyrovia.forexproduct.asset;

import com.cyrovia.bean.getForexFollowMasterAssetDetailBean;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.MoneyFormatter;

class MasterDetailCallback
    extends JsonResponseHandler<getForexFollowMasterAssetDetailBean>
{
    final MasterHoldAssetActivity activity;

    MasterDetailCallback(MasterHoldAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(getForexFollowMasterAssetDetailBean responseBean) {
        if ("success".equals(responseBean.getCode())) {
            this.activity.setProfitText(this.activity.tv_totalProfit, responseBean.getResult().getProfit());
            // The value shown in tv_totalProfitRate is an amount, computed as balance plus profit
            // minus total copy amount: 1000 + 50 − 900 = 150.
            double profitRate = responseBean.getResult().getBalance()+responseBean.getResult().getProfit()-responseBean.getResult().getTotalCopyAmount();
            this.activity.setProfitText(this.activity.tv_totalProfitRate, profitRate);
            // copyAmount is kept so that openUncopyMaster can pass it on as the "copyAmout" extra.
            this.activity.copyAmount = responseBean.getResult().getTotalCopyAmount();
            this.activity.tv_totalCopyAmount.setText(MoneyFormatter.format(responseBean.getResult().getTotalCopyAmount()));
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
        // detailLoading is false while the request runs and true once it finishes. onLoadFinished
        // completes the pull-to-refresh only when both this flag and listLoaded are true.
        this.activity.detailLoading = false;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.activity.detailLoading = true;
        this.activity.onLoadFinished();
    }

}
