/*
 * Handles the parsed reply of a check made by the password activity. A success code whose result
 * is true opens registration with type 1 and the activity's telephone. A success code with any
 * other result shows the server message. Other codes show it as a toast and hide loading.
 */
package com.cyrovia.activity.account;

import android.content.Intent;

import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.util.JsonResponseHandler;

class PassWordCallback extends JsonResponseHandler<applicationResultBean> {

	final PassWordActivity activity;

	PassWordCallback(PassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onData(applicationResultBean result) {
		if (result != null && "success".equals(result.getCode())) {
			// The result is compared as text, ignoring case, so "TRUE" also passes; on this path
			// loading is not hidden here.
			if ("true".equalsIgnoreCase(result.getResult().toString())) {
				Intent intent = new Intent(activity.getApplicationContext(), RegistActivity_.class);
				intent.putExtra("type", 1);
				intent.putExtra("telphone", activity.telephone);
				activity.startActivity(intent);
			} else {
				activity.showMessage(result.getMessage());
				activity.hideLoading();
			}

		}else {
			// A null result reaches this branch and only hides the loading indicator.
			if (result != null) {
				activity.showToast(result.getMessage());
			}
			activity.hideLoading();
		}
	}

	@Override
	public void onMessage(String message) {
	}

}
