/*
 * Handles the registration response for RegistActivity. When the code is "success" and the result
 * reads "true", it shows a toast and goes straight on to verifyMessageCode with the activity's
 * phone and password. Every other outcome hides the loading indicator and shows a toast explaining
 * the failure.
 */
package com.cyrovia.activity.account;

import android.widget.Toast;

import com.google.gson.Gson;
import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.util.TextResponseHandler;

class RegistCallback extends TextResponseHandler {
    final RegistActivity activity;

    RegistCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPercent(int percent) { }

    @Override
    public void onContent(String content) {
        Gson gson = new Gson();
        applicationResultBean applicationResult = gson.fromJson(content, applicationResultBean.class);
        // A null parse result does nothing at all, which leaves the loading indicator showing.
        if (applicationResult!=null){
            if ("success".equals(applicationResult.getCode())){
                if (applicationResult.getResult() != null){
                    if ("true".equals(applicationResult.getResult().toString())) {
                        Toast.makeText(activity.getApplicationContext(), "注册成功,正在为您自动登录。", Toast.LENGTH_LONG).show();
                        // The indicator is deliberately not hidden on this path, because the
                        // follow-up login call continues from here.
                        activity.verifyMessageCode(activity.phone, activity.password);
                    } else {
                        activity.hideLoading();
                        // The server's result value is appended so the user sees what came back.
                        Toast.makeText(activity.getApplicationContext(), "注册失败。请重试！" + applicationResult.getResult(), Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(activity.getApplicationContext(), "注册失败", Toast.LENGTH_LONG).show();
                    activity.hideLoading();
                }
            }else{
                // A non-success code shows the server message.
                activity.showToast(applicationResult.getMessage());
                activity.hideLoading();
            }
        }
    }

    @Override
    public void onMessage(String message) {
        // A transport failure hides the indicator and shows a fixed network-failure toast.
        activity.hideLoading();
        Toast.makeText(activity.getApplicationContext(), "注册失败网络故障请重试", Toast.LENGTH_LONG).show();
    }
}
