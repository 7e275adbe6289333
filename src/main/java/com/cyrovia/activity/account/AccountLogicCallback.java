/*
 * Checks a phone number's account state with the server on behalf of AccountLogicActivity, and
 * routes the user based on the answer. A success code with a "true" result opens PassWordActivity_
 * with the phone number, and tags it with the login type when that type is recognised. A "false"
 * result hands the number back to the activity's verifyAccount. Any other code shows the server
 * message, and a transport failure shows a fixed network-failure text. The loading indicator is
 * shown in beforeRequest and hidden in prepareResult.
 */
package com.cyrovia.activity.account;

import android.content.Intent;

import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.util.JsonResponseHandler;

class AccountLogicCallback extends JsonResponseHandler<applicationResultBean> {
    /**
     * Activity whose loginType, dialogs and startActivity this callback drives; it is held for as
     * long as the request is alive.
     */
    final AccountLogicActivity activity;
    /**
     * Phone number the check was made for; it is passed on unchanged to the password screen or to
     * verifyAccount.
     */
    final String telphone;

    AccountLogicCallback(AccountLogicActivity activity, String telphone) {
        this.activity = activity;
        this.telphone = telphone;
    }

    @Override
    public void beforeRequest() {
        super.beforeRequest();
        // The indicator shown here is hidden only in prepareResult, so the two overrides must stay
        // paired.
        activity.showLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();

    }

    @Override
    public void prepareResult() {
        super.prepareResult();
        // Hides the indicator that beforeRequest showed.
        activity.hideLoading();
    }

    @Override
    public void onData(applicationResultBean applicationResult) {
        // Only the exact code "success" goes on; a null or different code falls to the else branch
        // and shows the server message.
        if ("success".equals(applicationResult.getCode())) {
            // The result is compared through toString(), so both a Boolean true and the text
            // "true" pass.
            if ("true".equals(applicationResult.getResult().toString())) {
                // Each recognised loginType is forwarded as the "Intent_TYEE" extra so the
                // password screen knows which flow started it. For example, loginType
                // "String_Lock_Screen" yields Intent_TYEE="String_Lock_Screen".
                if ("String_Intent_StartUpApp_LOCK_PASSWORD"
                        .equals(activity.loginType)) {
                    Intent intent = new Intent(activity.getApplicationContext(),
                            PassWordActivity_.class);
                    intent.putExtra("telphone", telphone);
                    intent.putExtra("Intent_TYEE",
                            "String_Intent_StartUpApp_LOCK_PASSWORD");
                    activity.startActivity(intent);
                } else if ("String_Use_other_login"
                        .equals(activity.loginType)) { //登录其他账号
                    Intent intent = new Intent(activity.getApplicationContext(),
                            PassWordActivity_.class);
                    intent.putExtra("telphone", telphone);
                    intent.putExtra("Intent_TYEE",
                            "String_Use_other_login");
                    activity.startActivity(intent);
                }else if ("String_NO_login_MainPage"
                        .equals(activity.loginType)) {
                    Intent intent = new Intent(activity.getApplicationContext(),
                            PassWordActivity_.class);
                    intent.putExtra("telphone", telphone);
                    intent.putExtra("Intent_TYEE", "String_NO_login_MainPage");
                    activity.startActivity(intent);
                }else if ("String_Intent_LOCK_PASSWORD"
                        .equals(activity.loginType)) {
                    Intent intent = new Intent(activity.getApplicationContext(),
                            PassWordActivity_.class);
                    intent.putExtra("telphone", telphone);
                    intent.putExtra("Intent_TYEE",
                            "String_Intent_LOCK_PASSWORD");
                    activity.startActivity(intent);

                } else if ("String_Intent_Foget_Lock_PASSWORD"
                        .equals(activity.loginType)) {
                    Intent intent = new Intent(activity.getApplicationContext(),
                            PassWordActivity_.class);
                    intent.putExtra("telphone", telphone);
                    intent.putExtra("Intent_TYEE",
                            "String_Intent_Foget_Lock_PASSWORD");
                    activity.startActivity(intent);
                } else if ("String_Lock_Screen"
                        .equals(activity.loginType)) { // 锁定屏幕
                    Intent intent = new Intent(activity.getApplicationContext(),
                            PassWordActivity_.class);
                    intent.putExtra("telphone", telphone);
                    intent.putExtra("Intent_TYEE",
                            "String_Lock_Screen");
                    activity.startActivity(intent);
                } else if ("String_TurnOffLockPassword"
                        .equals(activity.loginType)) {
                    Intent intent = new Intent(activity.getApplicationContext(),
                            PassWordActivity_.class);
                    intent.putExtra("telphone", telphone);
                    intent.putExtra("Intent_TYEE",
                            "String_TurnOffLockPassword");
                    activity.startActivity(intent);
                } else if ("String_Production_Detail"
                        .equals(activity.loginType)) {
                    Intent intent = new Intent(activity.getApplicationContext(),
                            PassWordActivity_.class);
                    intent.putExtra("telphone", telphone);
                    intent.putExtra("Intent_TYEE",
                            "String_Production_Detail");
                    activity.startActivity(intent);
                } else if ("H5_REGISTERANDLOGIN"
                        .equals(activity.loginType)) {
                    Intent intent = new Intent(activity.getApplicationContext(),
                            PassWordActivity_.class);
                    intent.putExtra("telphone", telphone);
                    intent.putExtra("Intent_TYEE",
                            "H5_REGISTERANDLOGIN");
                    activity.startActivity(intent);
                }else {
                    // An unrecognised or null loginType still opens the password screen, but with
                    // only the phone number and no "Intent_TYEE" extra.
                    Intent intent = new Intent(activity.getApplicationContext(),
                            PassWordActivity_.class);
                    intent.putExtra("telphone", telphone);
                    activity.startActivity(intent);
                }
            } else if ("false".equals(applicationResult.getResult())) {
                // Only a result equal to the string "false" sends the number back to
                // verifyAccount; a result matching neither branch causes no action.
                activity.verifyAccount(telphone);
            }
        } else {
            // Non-success codes surface the server-supplied message.
            activity.showMessage(applicationResult.getMessage());
        }

    }

    @Override
    public void onMessage(String message) {
        // The incoming message is ignored; the user always sees the fixed network-failure text.
        activity.showMessage("网络连接失败");
    }
}
