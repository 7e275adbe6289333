/*
 * Parses the withdraw screen's balance response text with Gson into AssetAccountBean, stores
 * usableAmount in the activity's balance and shows it formatted in accountView. Bad JSON or a
 * missing result is caught and leaves the old balance in place.
 */
package com.cyrovia.activity.trade;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrovia.util.Logger;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.util.TextResponseHandler;
import com.cyrovia.webapi.asset.bean.AssetAccountBean;

class ExtractBalanceCallback extends TextResponseHandler {
    private final ExtractMoneyActivity activity;

    ExtractBalanceCallback(ExtractMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPercent(int percent) {

    }

    @Override
    public void onContent(String content) {
        try {
            AssetAccountBean assets = new Gson().fromJson(content, AssetAccountBean.class);
            activity.balance = assets.result.usableAmount;
            activity.accountView.setText(MoneyFormatter.format(activity.balance));
        } catch (JsonSyntaxException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.getLocalizedMessage();
        } finally {
            // Runs after success or failure, so loadBankCards is always called after each response.
            activity.loadBankCards();
        }
    }

    @Override
    public void onMessage(String msg) {
        // A transport failure is only logged; unlike onContent it does not go on to loadBankCards.
        Logger.log("Error", "str sendFailure>>" + msg.toString());
    }
}
