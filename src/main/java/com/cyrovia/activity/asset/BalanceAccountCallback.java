/*
 * Fills the balance screen's account figures from an AssetAccountBean response. On "success" it
 * sets the large amount view, keeps the total as a string in allBalance, and shows the usable and
 * frozen amounts. On "fail" it shows the server message as a toast, and any other code changes
 * nothing.
 */
package com.cyrovia.activity.asset;

import com.android.volley.Response;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.webapi.asset.bean.AssetAccountBean;

class BalanceAccountCallback implements Response.Listener<AssetAccountBean> {

    final BalanceActivity activity;

    BalanceAccountCallback(final BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(AssetAccountBean response) {
        handleAccount(response);
    }

    public void handleAccount(AssetAccountBean response) {
        if ("success".equals(response.code)) {
            activity.amountView.setAmount(response.result.totalAmount);
            activity.allBalance = String.valueOf(response.result.totalAmount);
            //可用
            activity.usableAmount.setText(MoneyFormatter.format(response.result.usableAmount));
            //冻结
            activity.unusableAmount.setText(MoneyFormatter.format(response.result.totalAmount - response.result.usableAmount));
        } else if ("fail".equals(response.code)) {
            activity.showToast(response.message);
        }
    }
}
