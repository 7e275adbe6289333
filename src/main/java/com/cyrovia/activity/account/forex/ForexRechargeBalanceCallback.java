/*
 * Response handler that parses the account JSON with Gson and stores result.usableAmount as the
 * recharge activity's usableBalance. It also shows that balance, formatted, in rmbBalanceText.
 */
package com.cyrovia.activity.account.forex;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrovia.util.Logger;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.util.TextResponseHandler;
import com.cyrovia.webapi.asset.bean.AssetAccountBean;

class ForexRechargeBalanceCallback extends TextResponseHandler {
    final ForexRechargeActivity activity;

    ForexRechargeBalanceCallback(ForexRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPercent(int percent) {

    }

    @Override
    public void onContent(String str) {
        AssetAccountBean result = null;
        Gson gson = null;

        try {
            gson = new Gson();
            // A parse error, or a null body or result, is caught before usableBalance is assigned,
            // so on first load the balance stays null and validateAmount refuses.
            result = gson.fromJson(str, AssetAccountBean.class);
            activity.usableBalance = result.result.usableAmount;
            activity.rmbBalanceText.setText(MoneyFormatter.formatMoney(activity.usableBalance.doubleValue()));
        } catch (JsonSyntaxException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            gson = null;
        }
    }

    @Override
    public void onMessage(String str) {
        // Only logs the failure; usableBalance is left as it was.
        Logger.log("Error", "str sendFailure>>" + str.toString());
    }
}
