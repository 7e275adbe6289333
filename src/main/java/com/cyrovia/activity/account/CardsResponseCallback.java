/*
 * Parses a text response into a cards bean stored on the activity and sets the activity's
 * hasBankCard flag from whether the bean's code equals "success". A network message triggers the
 * activity's network-error display instead, and progress updates are ignored.
 */
package com.cyrovia.activity.account;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrovia.bean.getCardsBean;

class CardsResponseCallback extends com.cyrovia.util.TextResponseHandler {
    final AccoutSetActivity activity;

    CardsResponseCallback(AccoutSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPercent(int percent) {
    }

    @Override
    public void onContent(String response) {
        Gson gson = new Gson();
        try {
            activity.cardsBean = gson.fromJson(response, getCardsBean.class);
            // This catch covers a parse that yields a null bean, where getCode would throw;
            // hasBankCard then keeps its earlier value.
            try {
                if ("success".equals(activity.cardsBean.getCode())) {
                    activity.hasBankCard = true;
                } else {
                    activity.hasBankCard = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String message) {
        activity.showNetworkError();
    }

};
