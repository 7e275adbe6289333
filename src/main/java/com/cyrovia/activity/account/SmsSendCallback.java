/*
 * Handles the reply to the trade password reset SMS request. onContent logs and parses the body.
 * When the code is success and the result is the string true, it shows a sent message and clears
 * verifyPhoneEdit. A success code with any other result shows the server's own message.
 */
package com.cyrovia.activity.account;

import com.google.gson.Gson;
import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.util.Logger;
import com.cyrovia.util.TextResponseHandler;

class SmsSendCallback extends TextResponseHandler {

	final FindTradePasswdActivity activity;

	SmsSendCallback(FindTradePasswdActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onPercent(int percent) {	}

	@Override
	public void onContent(String content) {
		
		Logger.log(activity.passwdCache, "sendSuccess  responseContent>>>"
				+ content.toString());

		// 解析结果json
		
		Gson gson = new Gson();
		applicationResultBean applicationResult = gson.fromJson(
				content, applicationResultBean.class);
		
		if (applicationResult != null && "success".equals(applicationResult.getCode())) {
			if("true".equals(applicationResult.getResult())){
				activity.showMessage("重置交易密码短信发送成功");
				activity.verifyPhoneEdit.setText("");
			}else{
				activity.showMessage(applicationResult.getMessage());
			}
		} else {
			// Null or non-success replies get the same generic network error text as onMessage.
			activity.showMessage("网络请求错误，请重试");
		}
	

		
	}

	@Override
	public void onMessage(String message) {
		activity.showMessage("网络请求错误，请重试");
	}

}
