/*
 * Handles the recharge payment response. A "success" code opens SuccessActivity_ with a fixed
 * success message and a RecharageEvent(true) and closes this screen, first notifying the H5 bridge
 * with the order number when its title is H5_DEPOSIT. Any other code, or no body, shows a failure
 * toast and opens FailActivity_ for result with request code 100, carrying rechargeBean and
 * leaving this screen open.
 */
package com.cyrovia.activity.trade;

import android.content.Intent;

import com.google.gson.Gson;
import com.cyrovia.bean.SuccessInfoBean;
import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.bean.depositBean;
import com.cyrovia.eventbus.RecharageEvent;
import com.cyrovia.util.TextResponseHandler;
import com.cyrovia.webview.H5BridgeManager;

class RechargePaymentCallback extends TextResponseHandler {
    private final RechargeadvanceActiviy activity;

    RechargePaymentCallback(RechargeadvanceActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onPercent(int percent) {
        // Any progress callback hides the loading indicator.
        activity.hideLoading();
    }

    @Override
    public void onContent(String content) {
        final Gson gson = new Gson();
        // An empty body makes bean null here; that case is reported as a failure.
        applicationResultBean bean = gson.fromJson(content, applicationResultBean.class);
        if (bean != null && "success".equals(bean.getCode())) {
            // Both branches build the same SuccessInfoBean and intent; the H5_DEPOSIT branch only
            // adds the bridge call before them.
            if ("H5_DEPOSIT".equals(H5BridgeManager.getInstance().getTitle())) {
                final depositBean bean1 = new depositBean();
                bean1.setOrderNo(activity.orderNo);
                H5BridgeManager.getInstance().setData(bean1);
                H5BridgeManager.getInstance().callH5Handler("H5_DEPOSIT");

                final SuccessInfoBean info = new SuccessInfoBean();
                info.setMsg("充值成功");
                info.setSmscontent("您的充值订单已提交成功，请查看您的账户余额。");
                info.setEventObject(new RecharageEvent(true));

                Intent intent = new Intent(activity.getApplicationContext(), SuccessActivity_.class);
                intent.putExtra("successInfoBean", info);
                activity.startActivity(intent);
                // finish removes the recharge screen, so going back from the success screen does
                // not return to it.
                activity.finish();
            } else {
                final SuccessInfoBean info = new SuccessInfoBean();
                info.setMsg("充值成功");
                info.setSmscontent("您的充值订单已提交成功，请查看您的账户余额。");
                info.setEventObject(new RecharageEvent(true));

                Intent intent = new Intent(activity.getApplicationContext(), SuccessActivity_.class);
                intent.putExtra("successInfoBean", info);
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            // With a null bean only the fixed prefix is shown.
            activity.showToast("充值失败" + (bean == null ? "" : bean.getMessage()));
            Intent intent2 = new Intent(activity.getBaseContext(), FailActivity_.class);
            intent2.putExtra("rechargeBean", activity.rechargeBean);
            activity.startActivityForResult(intent2, 100);
        }
    }

    @Override
    public void onMessage(String msg) {
        // Transport failures show the message but open no failure screen.
        activity.showMessage("充值失败 " + msg);
    }
}
