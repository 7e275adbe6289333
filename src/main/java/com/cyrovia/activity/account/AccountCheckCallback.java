/*
 * Handles the JSON reply of an account check that AccountLogicActivity starts for one telephone
 * number. A reply with code "success" and a result that reads "true" in any letter case opens
 * RegistActivity_ and passes along the number and the activity's login type. Any other reply shows
 * the server message as a toast. onFinish hides the loading indicator, and a transport failure
 * shows a fixed network-failure message instead.
 */
package com.cyrovia.activity.account;

import android.content.Intent;

import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.util.JsonResponseHandler;

class AccountCheckCallback extends JsonResponseHandler<applicationResultBean>
{
    final AccountLogicActivity accountLogicActivity;
    final String telephone;
    
    AccountCheckCallback(final AccountLogicActivity accountLogicActivity, final String telephone) {
        super();
        this.accountLogicActivity = accountLogicActivity;
        this.telephone = telephone;
    }
    
    @Override
    public void onData(final applicationResultBean applicationResultBean) {
        if ("success".equals(applicationResultBean.getCode())) {
            // The result goes through toString before the case-insensitive compare, so a boolean
            // true and the string "TRUE" both pass.
            if ("true".equalsIgnoreCase(applicationResultBean.getResult().toString())) {
                final Intent intent = new Intent(this.accountLogicActivity.getApplicationContext(), RegistActivity_.class);
                intent.putExtra("type", 0);
                intent.putExtra("Intent_Type", this.accountLogicActivity.loginType);
                // The number goes under the key "telphone", spelled exactly so. A receiver must
                // read it with that same spelling.
                intent.putExtra("telphone", this.telephone);
                this.accountLogicActivity.startActivity(intent);
                return;
            }
            this.accountLogicActivity.showToast(applicationResultBean.getMessage());
            return;
        }
        this.accountLogicActivity.showToast(applicationResultBean.getMessage());
    }
    
    @Override
    public void onFinish() {
        super.onFinish();
        this.accountLogicActivity.hideLoading();
    }
    
    @Override
    public void onMessage(final String s) {
        this.accountLogicActivity.showMessage("网络连接失败");
    }
}
