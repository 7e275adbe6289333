/*
 * First step of a withdrawal: onStart shows loading, and a successful response stores the new
 * order number in bankCard and calls submitExtract with it, amountText, bankCode and passwordText.
 */
package com.cyrovia.activity.trade;

import com.cyrovia.bean.getOrderNoBean;
import com.cyrovia.util.JsonResponseHandler;

class ExtractOrderCallback extends JsonResponseHandler<getOrderNoBean> {
    private final ExtractMoneyActivity activity;

    ExtractOrderCallback(ExtractMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    @Override
    public void onData(getOrderNoBean getOrderNoBean) {
        if ("success".equals(getOrderNoBean.getCode())) {
            activity.bankCard = getOrderNoBean.getResult().getOrderNo();
            activity.submitExtract(activity.bankCard, activity.amountText, activity.bankCode, activity.passwordText);
        } else {
            // On a failed code or a transport message loading is hidden here; on success it stays
            // up for submitExtract.
            activity.showMessage(getOrderNoBean.getMessage());
            activity.hideLoading();
        }
    }

    @Override
    public void onMessage(String msg) {
        activity.showMessage(msg);
        activity.hideLoading();
    }
}
