/*
 * Handles the text response of a bank-card binding for SetBankID. The body is parsed with Gson
 * into applicationResultBean. On "success" the stored user status is set to 4 and the flow
 * continues in one of three ways: to OpenForexAccount_ in debug mode, back to the caller with an
 * "INTENT_BINGBANK" event, or to MainActivity_ after closing other screens. A failure code shows
 * the server message, while progress and transport errors only hide the loading indicator.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyrovia.MainActivity_;
import com.cyrovia.MainApplication_;
import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.eventbus.NameEvent;
import com.cyrovia.forexproduct.account.OpenForexAccount_;
import com.cyrovia.util.TextResponseHandler;

class BindBankCallback extends TextResponseHandler {
    final SetBankID activity;

    BindBankCallback(SetBankID activity) {
        this.activity = activity;
    }

    @Override
    public void onPercent(int percent) {
        // Any progress report hides the indicator; no percentage is displayed.
        activity.hideLoading();
    }

    @Override
    public void onContent(String content) {
        activity.hideLoading();
        Gson gson = new Gson();
        applicationResultBean applicationResult = gson.fromJson(content, applicationResultBean.class);
        // Gson returns null for an empty body, and in that case nothing happens and no message is
        // shown.
        if (applicationResult!=null) {
            if ("success".equals(applicationResult.getCode())) {
                activity.prefs.UserStatus().put(4);
                // In debug mode the flow stops here, so the logged-in flag is not set and no event
                // is posted.
                if (MainApplication_.getInstance().debugMode) {
                    Intent intent = new Intent(activity, OpenForexAccount_.class);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                // When the caller set intentType "INTENT_BINGBANK", the result goes back through
                // an EventBus event and only this screen closes.
                if ("INTENT_BINGBANK".equals(activity.intentType)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new NameEvent("INTENT_BINGBANK"));
                    MainApplication_.getInstance().setLoggedIn(true);
                    activity.finish();
                } else {
                    MainApplication_.getInstance().setLoggedIn(true);
                    Toast.makeText(activity.getApplicationContext(), "银行卡绑定成功", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(activity.getApplicationContext(),
                            MainActivity_.class);
                    // The main screen is started first, and then finishAll is called on the
                    // binding screen.
                    intent.putExtra("intent_type", 1);
                    activity.startActivity(intent);
                    activity.finishAll();
                }
            } else {
                activity.showToast(applicationResult.getMessage());
            }
        }
    }

    @Override
    public void onMessage(String message) {
        activity.hideLoading();
    }
}
