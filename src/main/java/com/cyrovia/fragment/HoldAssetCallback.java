/*
 * Fills the fixed-asset section of an AccountFragment from the held-asset response, reading the
 * result fields directly. onStart clears the fragment's fixedLoaded flag, and onFinish sets it
 * before calling finishRefreshIfLoaded. A non-success code goes to showMessage and a transport
 * message goes to showToast.
 */
package com.cyrovia.fragment;

import com.cyrovia.R;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.webapi.asset.bean.HoldAssetBean;

class HoldAssetCallback extends JsonResponseHandler<HoldAssetBean> {

    @Override
    public void onData(HoldAssetBean bean) {
        if ("success".equals(bean.getCode())) {
            fragment.fixedPrincipalText.setText(MoneyFormatter.format(bean.result.totalPrincipalAmount));
            // Total asset is derived as principal plus profit: a principal of 5000 with a profit
            // of -120 shows 4880.
            fragment.fixedAllAssetText.setText(MoneyFormatter.format(bean.result.totalProfit + bean.result.totalPrincipalAmount));

            // Negative profit is drawn in downTextColor, and zero or positive profit in main_red;
            // both branches show the same formatted number.
            if (bean.result.totalProfit < 0) {
                fragment.fixedProfitText.setText(MoneyFormatter.format(bean.result.totalProfit));
                fragment.fixedProfitText.setTextColor(fragment.getResources().getColor(R.color.downTextColor));
            } else {
                fragment.fixedProfitText.setText(MoneyFormatter.format(bean.result.totalProfit));
                fragment.fixedProfitText.setTextColor(fragment.getResources().getColor(R.color.main_red));
            }

        } else {
            fragment.showMessage(bean.getMessage());
        }
    }

    @Override
    public void onMessage(String s) {
        fragment.showToast(s);
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.fixedLoaded = false;
    }

    @Override
    public void onFinish() {
        fragment.fixedLoaded = true;
        fragment.finishRefreshIfLoaded();
        super.onFinish();
    }

    HoldAssetCallback(AccountFragment accountfragment) {
        super();
        fragment = accountfragment;
    }

    private final AccountFragment fragment;
}
