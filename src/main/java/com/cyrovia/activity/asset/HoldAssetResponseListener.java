/*
 * Shows the holdings summary from a HoldAssetBean. On "success" with a result, it writes principal
 * and profit as formatted text, and on "fail" it toasts the server message.
 */
package com.cyrovia.activity.asset;

import com.android.volley.Response;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.webapi.asset.bean.HoldAssetBean;

class HoldAssetResponseListener implements Response.Listener<HoldAssetBean> {

    final HoldAssetActivity activity;

    HoldAssetResponseListener(final HoldAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HoldAssetBean response) {
        handleHoldAsset(response);
    }

    public void handleHoldAsset(HoldAssetBean response) {
        if ("success".equals(response.code)) {
            if (response.result != null) {
                // The headline amount is principal plus profit, e.g. 1000.00 and 25.50 give
                // 1025.50.
                activity.dailyProfit.setAmount(response.result.totalPrincipalAmount + response.result.totalProfit);
                activity.principal.setText(MoneyFormatter.format(response.result.totalPrincipalAmount));
                activity.totalProfit.setText(MoneyFormatter.format(response.result.totalProfit));
            }
        } else if ("fail".equals(response.code)) {
            activity.showToast(response.message);
        }
    }
}
