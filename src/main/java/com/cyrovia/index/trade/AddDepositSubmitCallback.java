/*
 * Handles the deposit-submission response for AddDepositActivity. The loading indicator is hidden
 * first, then the text is parsed into ConstantBean. A "success" code builds a SuccessInfoBean
 * carrying an AddDepositEvent(true), opens SuccessActivity_ with it as the "successInfoBean" extra
 * and finishes the deposit screen. Any other code shows the server's message. A transport failure
 * shows a retry message and hides the loading indicator.
 */
package com.cyrovia.index.trade;

import android.content.Intent;

import com.google.gson.Gson;
import com.cyrovia.activity.trade.SuccessActivity_;
import com.cyrovia.bean.ConstantBean;
import com.cyrovia.bean.SuccessInfoBean;
import com.cyrovia.eventbus.AddDepositEvent;
import com.cyrovia.util.Logger;
import com.cyrovia.util.TextResponseHandler;

class AddDepositSubmitCallback extends TextResponseHandler {

        final AddDepositActivity activity;

        AddDepositSubmitCallback(AddDepositActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPercent(int percent) {
        }

        @Override
        public void onContent(String content) {
            // Hidden before parsing, so the indicator is cleared on every content response
            // whichever branch follows.
            activity.hideLoading();
            Logger.log(activity.tag, "sendSuccess>>>" + content);

            Gson gson = new Gson();
            ConstantBean bean = gson.fromJson(content, ConstantBean.class);
            try {
                if ("success".equals(bean.getCode())) {

                    SuccessInfoBean successInfoBean = new SuccessInfoBean();
                    successInfoBean.setMsg("追加成功");
                    successInfoBean.setSmscontent("您的保证金已追加成功，请查看您的指数大师持仓。");
                    successInfoBean.setEventObject(new AddDepositEvent(true));
                    Intent intent1 = new Intent(activity.getApplicationContext(), SuccessActivity_.class);
                    intent1.putExtra("successInfoBean", successInfoBean);
                    activity.startActivity(intent1);
                    // Finishing right after startActivity takes the deposit screen off the back
                    // stack, so going back from the success screen does not return to it.
                    activity.finish();
                } else {
                    // The server's own message is shown for a non-success code, and the screen
                    // stays open for another attempt.
                    activity.showMessage(bean.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.showToast(bean.getMessage());
            }
        }

        @Override
        public void onMessage(String message) {
            Logger.log(activity.tag, "sendFailure>>>" + message);
            activity.showMessage("网络请求失败，请重试。");
            activity.hideLoading();
        }
    }
