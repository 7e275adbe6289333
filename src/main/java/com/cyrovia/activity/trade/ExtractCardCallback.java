/*
 * Parses the bank-card list for the withdraw screen with Gson and keeps it as cardBean. When at
 * least one card exists, it shows the first card's bank name with a masked number and its bank
 * icon, and remembers that card's id as bankCode. Progress callbacks and transport failures hide
 * the loading indicator, the latter after a long toast.
 */
package com.cyrovia.activity.trade;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrovia.bean.getCardsBean;
import com.cyrovia.util.StringUtils;
import com.cyrovia.util.TextResponseHandler;

class ExtractCardCallback extends TextResponseHandler {
    private final ExtractMoneyActivity activity;

    ExtractCardCallback(ExtractMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPercent(int percent) {
        activity.hideLoading();
    }

    @Override
    public void onContent(String content) {
        Gson gson = new Gson();
        try {
            activity.cardBean = gson.fromJson(content,
                    getCardsBean.class);
            try {
                if (null != activity.cardBean
                        && activity.cardBean.getResult().size() > 0) {
                    // Shows bank name, five asterisks, then the card number from index 11 on, so a
                    // 16-digit number shows its last five digits; a shorter number throws inside
                    // the inner try, leaving the view and bankCode unchanged.
                    activity.bankNameView.setText(activity.cardBean.getResult()
                            .get(0).getBankName()
                            + "*****"
                            + activity.cardBean.getResult().get(0).getCardNo()
                            .substring(11));
                    activity.bankNameView.setCompoundDrawablesWithIntrinsicBounds(StringUtils
                            .getBankIconRes(activity.getApplicationContext(), activity.cardBean
                                    .getResult().get(0).getBankCode()
                                    .toLowerCase()), 0, 0, 0);

                    // ExtractOrderCallback later passes this card id to submitExtract.
                    activity.bankCode = activity.cardBean.getResult().get(0).getCardId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String msg) {
        Toast.makeText(activity.getApplicationContext(), msg.toString(),
                Toast.LENGTH_LONG).show();
        activity.hideLoading();
    }
}
