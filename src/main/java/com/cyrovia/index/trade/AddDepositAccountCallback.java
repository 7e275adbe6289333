/*
 * Handles the account-query response for AddDepositActivity. It logs the raw text and parses it
 * with Gson into getAccountBean. On a "success" code it stores the total amount in the activity's
 * balance and hands the bean to showAccount. Transport failures log the message and show a fixed
 * retry message instead.
 */
package com.cyrovia.index.trade;

import com.google.gson.Gson;
import com.cyrovia.bean.getAccountBean;
import com.cyrovia.util.Logger;
import com.cyrovia.util.TextResponseHandler;

class AddDepositAccountCallback extends TextResponseHandler {

        final AddDepositActivity activity;

        AddDepositAccountCallback(AddDepositActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPercent(int percent) {
        }

        @Override
        public void onContent(String content) {
            Logger.log(activity.tag, "getAccount  sendSuccess" + content);
            Gson gson = new Gson();

            getAccountBean answer = gson.fromJson(content, getAccountBean.class);
            // Any code other than "success" is ignored: nothing is shown and balance keeps its
            // previous value.
            if ("success".equals(answer.getCode())) {
                activity.balance = answer.getResult().getTotalAmount();
                activity.showAccount(answer);
            }
        }

        @Override
        public void onMessage(String message) {
            Logger.log(activity.tag, "sendFailure>>>" + message);
            activity.showMessage("网络请求失败，请重试。");
        }
    }
