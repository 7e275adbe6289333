/*
 * Handles the reply to an SMS code request made from SetBankID. The loader is hidden on every
 * path, including progress callbacks. On code "success", the result's request id is stored in the
 * activity's telephone field and a toast reports the SMS as sent. Any other code shows the server
 * message. A transport failure asks the user to try again.
 */
package com.cyrovia.activity.account;

import com.google.gson.Gson;
import com.cyrovia.bean.bindingbean;
import com.cyrovia.util.TextResponseHandler;

class SetBankIdSmsCallback extends TextResponseHandler
{
    final SetBankID setBankIdActivity;
    
    SetBankIdSmsCallback(final SetBankID setBankID) {
        super();
        this.setBankIdActivity = setBankID;
    }
    
    @Override
    public void onContent(final String s) {
        this.setBankIdActivity.hideLoading();
        final bindingbean bindingbean = new Gson().fromJson(s, bindingbean.class);
        if ("success".equals(bindingbean.getCode())) {
            // getResult must be non-null on success, because getRequestId is called on it
            // directly.
            this.setBankIdActivity.telephone = bindingbean.getResult().getRequestId();
            this.setBankIdActivity.showToast("短信发送成功");
            return;
        }
        this.setBankIdActivity.showToast(bindingbean.getMessage());
    }
    
    @Override
    public void onMessage(final String s) {
        this.setBankIdActivity.showToast("短信获取失败请重试");
        this.setBankIdActivity.hideLoading();
    }
    
    @Override
    public void onPercent(final int n) {
        // Any progress report already hides the loader, before the content arrives.
        this.setBankIdActivity.hideLoading();
    }
}
