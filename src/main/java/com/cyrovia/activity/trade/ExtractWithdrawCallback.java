/*
 * Handles the withdrawal submission response for the order number given at construction. A result
 * of exactly "true" notifies the H5 bridge when its title is H5_WITHDRAW, shows a success toast
 * and opens ExtractSuccessActivity_ for result with request code 100. Other results and transport
 * failures show a toast and keep the screen. Loading is hidden in onFinish.
 */
package com.cyrovia.activity.trade;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.bean.depositBean;
import com.cyrovia.util.Logger;
import com.cyrovia.util.TextResponseHandler;
import com.cyrovia.webview.H5BridgeManager;

class ExtractWithdrawCallback extends TextResponseHandler {
    private final ExtractMoneyActivity activity;
    /**
     * The order created before submission; it is only passed on to the H5 bridge.
     */
    private final String orderNo;

    ExtractWithdrawCallback(ExtractMoneyActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public void onPercent(int percent) {
    }

    @Override
    public void onContent(String content) {
        Logger.log(activity.logTag, content);
        final applicationResultBean bean = new Gson().fromJson(content, applicationResultBean.class);
        // A non-null result that is not "true" shows the server message and stays on this screen.
        if (bean.getResult() != null) {
            if ("true".equals(bean.getResult())) {
                // The depositBean is set on the bridge before callH5Handler is invoked with the
                // same title.
                if ("H5_WITHDRAW".equals(H5BridgeManager.getInstance().getTitle())) {
                    final depositBean bean1 = new depositBean();
                    bean1.setOrderNo(orderNo);
                    H5BridgeManager.getInstance().setData(bean1);
                    H5BridgeManager.getInstance().callH5Handler("H5_WITHDRAW");
                }

                Toast.makeText(activity.getApplicationContext(), "提现成功", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity.getApplicationContext(), ExtractSuccessActivity_.class);
                activity.startActivityForResult(intent, 100);
            } else {
                Toast.makeText(activity.getApplicationContext(), bean.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), bean.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onMessage(String msg) {
        Logger.log(activity.logTag, "sendFailure>>>"
                + msg.toString());
        Toast.makeText(activity.getApplicationContext(), "提现失败",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinish() {
        // Hides loading before the base class's finish handling runs.
        activity.hideLoading();
        super.onFinish();
    }
}
