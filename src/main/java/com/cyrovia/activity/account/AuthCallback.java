/*
 * Handles the text reply of an identity check from authenticationActivity. The loader is hidden
 * and the raw body logged, then the body is parsed into applicationResultBean with Gson. On code
 * "success" with result "true", a success toast appears and FindTradePasswdActivity_ opens with
 * the entered name, certificate type and certificate number; the check screen then finishes. A
 * non-success reply toasts the server message. A transport failure only hides the loader and logs.
 */
package com.cyrovia.activity.account;

import android.content.Intent;

import com.google.gson.Gson;
import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.util.Logger;
import com.cyrovia.util.TextResponseHandler;

class AuthCallback extends TextResponseHandler
{
    final authenticationActivity authActivity;
    
    AuthCallback(final authenticationActivity authActivity) {
        super();
        this.authActivity = authActivity;
    }
    
    @Override
    public void onContent(final String s) {
        this.authActivity.hideLoading();
        Logger.log(this.authActivity.tag, "sendSuccess  responseContent>>>" + s.toString());
        // If the parse gives null, both branches are skipped, so nothing happens beyond hiding the
        // loader.
        final applicationResultBean applicationResultBean = new Gson().fromJson(s, applicationResultBean.class);
        if (applicationResultBean != null && "success".equals(applicationResultBean.getCode())) {
            // A success code with a result other than exactly "true" falls through silently and
            // leaves the screen open.
            if ("true".equals(applicationResultBean.getResult())) {
                this.authActivity.showToast("身份认证成功");
                final Intent intent = new Intent(this.authActivity.getApplicationContext(), FindTradePasswdActivity_.class);
                intent.putExtra("realName", this.authActivity.userName);
                intent.putExtra("certificateType", this.authActivity.userType);
                intent.putExtra("certificateNo", this.authActivity.idCard);
                this.authActivity.startActivity(intent);
                // Finishing removes the check screen from the back stack, so going back from the
                // next screen skips it.
                this.authActivity.finish();
            }
        }
        else if (applicationResultBean != null) {
            this.authActivity.showToast(applicationResultBean.getMessage());
        }
    }
    
    @Override
    public void onMessage(final String s) {
        this.authActivity.hideLoading();
        Logger.log(this.authActivity.tag, "sendFailure responseContent>>>" + s.toString());
    }
    
    /**
     * Progress updates are ignored.
     */
    @Override
    public void onPercent(final int n) {
    }
}
