/*
 * Volley success listener for the buy screen's balance request: it casts the response to
 * AssetAccountBean, stores the usable amount in availableBalance and shows it formatted, or toasts
 * the server message.
 */
package com.cyrovia.activity.trade;

import com.android.volley.Response;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.webapi.asset.bean.AssetAccountBean;

class BuyBalanceListener implements Response.Listener {

    final private BuyActivity activity;

    BuyBalanceListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // A response of any other type throws ClassCastException in this cast.
        updateBalance((AssetAccountBean) response);
    }

    public void updateBalance(AssetAccountBean bean) {
        // Codes other than "success" and "fail" leave the balance and its display unchanged.
        if ("success".equals(bean.code)) {
            activity.availableBalance = bean.result.usableAmount;
            activity.usableAmount.setText(MoneyFormatter.format(bean.result.usableAmount
                    .doubleValue()));
        } else if ("fail".equals(bean.code)) {
            activity.showToast(bean.message);
        }
    }
}
