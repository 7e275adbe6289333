/*
 * Handles the reply to a trade password reset. It hides loading first, then parses the body. A
 * success code whose result is the string true shows a confirmation and closes the activity. Other
 * codes show the server message and then a prompt to fetch a new verification code.
 */
package com.cyrovia.activity.account;

import com.google.gson.Gson;
import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.util.Logger;
import com.cyrovia.util.TextResponseHandler;

class ResetPassCallback extends TextResponseHandler {

	final FindTradePasswdActivity activity;

	ResetPassCallback(FindTradePasswdActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onPercent(int percent) {}

	@Override
	public void onContent(String content) {
		activity.hideLoading();
		Logger.log(activity.passwdCache, "responseContent" + content);
		
		Gson gson2 = new Gson();
		applicationResultBean applicationResult = gson2.fromJson(
				content, applicationResultBean.class);
		
		// When applicationResult is null this else branch shows only the prompt.
		if(applicationResult != null && "success".equals(applicationResult.getCode())){
			// A success code with any other result leaves the screen open and shows no message.
			if("true".equals(applicationResult.getResult())){
				activity.showToast("重置交易密码成功");
				activity.finish();
			}
		}
		else{
			activity.showToast((applicationResult != null ? applicationResult.getMessage() : "")+"请重新获取验证码");
		}
		
		
	}

	@Override
	public void onMessage(String message) {
		activity.showToast("网络连接失败");
		activity.hideLoading();
	}

}
