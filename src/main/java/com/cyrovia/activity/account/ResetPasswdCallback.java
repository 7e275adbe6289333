/*
 * Handles the text reply of a password reset for modifyPasswdActivty. On code "success" with
 * result exactly "true", it toasts a reset-success message and finishes the activity. Any other
 * code toasts the server message. A transport failure toasts a fixed network-failure message.
 */
package com.cyrovia.activity.account;

import android.widget.Toast;

import com.google.gson.Gson;
import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.util.TextResponseHandler;

class ResetPasswdCallback extends TextResponseHandler
{
    final modifyPasswdActivty modifyPasswdActivity;
    
    ResetPasswdCallback(final modifyPasswdActivty modifyPasswdActivty) {
        super();
        this.modifyPasswdActivity = modifyPasswdActivty;
    }
    
    @Override
    public void onContent(final String s) {
        final applicationResultBean applicationResultBean = new Gson().fromJson(s, applicationResultBean.class);
        if ("success".equals(applicationResultBean.getCode())) {
            // A success code with any other result shows nothing and leaves the screen open.
            if ("true".equals(applicationResultBean.getResult())) {
                Toast.makeText(this.modifyPasswdActivity.getApplicationContext(), "重置密码成功", Toast.LENGTH_LONG).show();
                this.modifyPasswdActivity.finish();
            }
        }
        else {
            // Every non-success code reaches this branch, whatever the code is.
            Toast.makeText(this.modifyPasswdActivity.getApplicationContext(), applicationResultBean.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
    public void onMessage(final String s) {
        Toast.makeText(this.modifyPasswdActivity.getApplicationContext(), "网路连接失败", Toast.LENGTH_LONG).show();
    }
    
    /**
     * Progress updates are ignored.
     */
    @Override
    public void onPercent(final int n) {
    }
}
