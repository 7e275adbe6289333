/*
 * Handles the server reply to a cancel-copy request from UnCopyMasterActivity. On a "success" code
 * it opens UnCopyStatusActivity_ with the reply bean; on any other code it shows the reply's
 * message. When the request finishes, it hides the activity's loading indicator.
 */
package com.cyrovia.forexproduct.trade;

import android.content.Intent;

import com.cyrovia.MainApplication_;
import com.cyrovia.bean.cancel_copyBean;
import com.cyrovia.util.JsonResponseHandler;

class UnCopyMasterCallback extends JsonResponseHandler<cancel_copyBean> {
    final UnCopyMasterActivity activity;

    UnCopyMasterCallback(UnCopyMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(cancel_copyBean data) {
        if ("success".equals(data.getCode())) {
            // The result gets the amount text still on screen and the master name before it is
            // passed on. Setting loggedIn makes AccountFragment start one refresh on its next
            // resume.
            data.getResult().setCopyAmout(activity.copyAmountView.getText().toString());
            data.getResult().setMasterName(activity.masterName);
            MainApplication_.getInstance().setLoggedIn(true);
            Intent intent = new Intent(activity, UnCopyStatusActivity_.class);
            intent.putExtra("mCancel_copyBean", data);
            activity.startActivity(intent);
        } else {
            activity.showMessage(data.getMessage());
        }
    }

    @Override
    public void onMessage(String err) {
        activity.showMessage(err);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }
}
