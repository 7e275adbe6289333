/*
 * Handles the reply to the supported-bank request for SelectBankActivity: onContent parses the
 * JSON text with Gson into the activity's bankListBean. On code "success" it builds a BankAdapter
 * from the result list, sets it on bankList, and registers a SelectBankItemClickListener that is
 * handed this callback. Any other code shows the server's message. onPercent and onMessage only
 * write to the log.
 */
package com.cyrovia.activity.account;

import com.google.gson.Gson;
import com.cyrovia.bean.SupportBankListBean;
import com.cyrovia.util.Logger;
import com.cyrovia.util.TextResponseHandler;

class BankListCallback extends TextResponseHandler {
    final SelectBankActivity activity;

    BankListCallback(SelectBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPercent(int percent) {
        Logger.log(activity.simpleName, "rows" + percent);
    }

    @Override
    public void onContent(String content) {
        Logger.log(activity.simpleName, "responseContent" + content.toString());
        Gson gson = new Gson();
        activity.bankListBean = gson.fromJson(content, SupportBankListBean.class);
        // A null parse result changes nothing on screen.
        if (activity.bankListBean != null) {
            if ("success".equals(activity.bankListBean.getCode())) {
                activity.adapter = activity.new BankAdapter(activity.bankListBean.getResult());
                activity.bankList.setAdapter(activity.adapter);
                activity.adapter.setItemClickListener(new SelectBankItemClickListener(this));
            } else {
                activity.showMessage(activity.bankListBean.getMessage());
            }
        }
    }

    @Override
    public void onMessage(String message) {
        Logger.log(activity.simpleName, "str" + message.toString());
    }
}
