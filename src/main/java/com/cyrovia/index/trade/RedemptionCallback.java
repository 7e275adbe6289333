/*
 * Handles the redemption-submission response for RedemptionActivty. A "success" code shows a toast
 * and may pass the order number back to the H5 bridge. It then opens SuccessActivity_ with a
 * SuccessInfoBean carrying a RedemptionEvent(true) and finishes the redemption screen. Other codes
 * toast the server message, and a transport failure shows a fixed failure message.
 */
package com.cyrovia.index.trade;

import android.content.Intent;

import com.google.gson.Gson;
import com.cyrovia.activity.trade.SuccessActivity_;
import com.cyrovia.bean.ConstantBean;
import com.cyrovia.bean.SuccessInfoBean;
import com.cyrovia.bean.depositBean;
import com.cyrovia.eventbus.RedemptionEvent;
import com.cyrovia.util.Logger;
import com.cyrovia.util.TextResponseHandler;
import com.cyrovia.webview.H5BridgeManager;

class RedemptionCallback extends TextResponseHandler {

        final RedemptionActivty activity;

        RedemptionCallback(RedemptionActivty activity) {
            this.activity = activity;
        }

        @Override
        public void onPercent(int percent) {
            // The loading indicator is cleared from the progress callback; onContent itself never
            // touches it.
            activity.hideLoading();
        }

        @Override
        public void onContent(String content) {
            Logger.log(activity.logTag, "sendSuccess>>>" + content);

            Gson gson = new Gson();
            ConstantBean bean = gson.fromJson(content, ConstantBean.class);
            try {
                if ("success".equals(bean.getCode())) {
                    activity.showToast("交易成功！");

                    // The bridge is notified only when its current title is "H5_REDEEMPRODUCT". A
                    // depositBean holding activity.orderNo is set as the bridge data before the
                    // handler of that name is called, so the handler can read it.
                    if ("H5_REDEEMPRODUCT".equals(H5BridgeManager.getInstance().getTitle())) {

                        depositBean subin = new depositBean();
                        subin.setOrderNo(activity.orderNo);

                        H5BridgeManager.getInstance().setData(subin);

                        H5BridgeManager.getInstance().callH5Handler("H5_REDEEMPRODUCT");
                    }

                    SuccessInfoBean successInfoBean = new SuccessInfoBean();
                    successInfoBean.setMsg("赎回成功");
                    successInfoBean.setSmscontent("您的赎回订单已提交成功，资金到帐后通知将会以短信方式发送到您的手机。");
                    successInfoBean.setEventObject(new RedemptionEvent(true));
                    Intent intent1 = new Intent(activity.getApplicationContext(), SuccessActivity_.class);
                    intent1.putExtra("successInfoBean", successInfoBean);
                    activity.startActivity(intent1);
                    // Finishing after startActivity keeps the redemption screen off the back stack
                    // behind the success screen.
                    activity.finish();
                } else {
                    activity.showToast(bean.getMessage());
                }
            } catch (Exception e) {
                // An exception here is only printed; no message is shown and the screen stays
                // open.
                e.printStackTrace();
            }
        }

        @Override
        public void onMessage(String message) {
            activity.showMessage("赎回失败。");
        }
    }
