/*
 * Handles one poll of a recharge order's status for the confirm screen. A result of -1 or 1 stops
 * the activity's countdownTimer, hides loading and replaces the screen with SuccessActivity_. That
 * screen gets a SuccessInfoBean whose RecharageEvent flag records the outcome. Any other result
 * schedules the next poll through countdownTimer. An error code or a transport message stops
 * polling and shows the message.
 */
package com.cyrovia.activity.account.forex;

import android.content.Intent;

import com.cyrovia.MainApplication_;
import com.cyrovia.activity.trade.SuccessActivity_;
import com.cyrovia.bean.SuccessInfoBean;
import com.cyrovia.bean.queryRechargeStatus;
import com.cyrovia.eventbus.RecharageEvent;
import com.cyrovia.util.JsonResponseHandler;

class RechargeStatusCallback extends
		JsonResponseHandler<queryRechargeStatus> {

	final ForexRechargeConfirmActiivty activity;

	RechargeStatusCallback(ForexRechargeConfirmActiivty activity) {
		this.activity = activity;
	}

	@Override
	public void onData(queryRechargeStatus response) {
		if ("success".equals(response.getCode())) {
			// -1: failed, 1: succeeded, anything else: still pending
			int result = response.getResult();
			if (result == -1) {
				activity.countdownTimer.cancelMessage();
				activity.hideLoading();
				SuccessInfoBean success = new SuccessInfoBean();
				success.setMsg("充值失败");
				success.setSmscontent("充值失败");
				success.setEventObject(new RecharageEvent(false));
				Intent successIntent = new Intent(
						activity.getApplicationContext(),
						SuccessActivity_.class);
				successIntent.putExtra("successInfoBean", success);
				activity.startActivity(successIntent);
				// Finished so that going back does not return to the confirm screen after the
				// result page.
				activity.finish();
			} else if (result == 1) {
				activity.countdownTimer.cancelMessage();
				activity.hideLoading();
				// Only the success branch sets the application's logged-in flag.
				MainApplication_.getInstance().setLoggedIn(
						true);
				SuccessInfoBean success = new SuccessInfoBean();
				success.setMsg("充值成功");
				success.setSmscontent("您的充值订单已提交成功，请查看您的账户余额。");
				success.setEventObject(new RecharageEvent(true));
				Intent successIntent = new Intent(
						activity.getApplicationContext(),
						SuccessActivity_.class);
				successIntent.putExtra("successInfoBean", success);
				activity.startActivity(successIntent);
				activity.finish();
			} else if (result == 0) {
				// 0 and any unknown value are both treated as pending and rescheduled with
				// identical arguments.
				activity.countdownTimer.sendDelayed(1000, 3000L);
			} else {
				activity.countdownTimer.sendDelayed(1000, 3000L);
			}
		} else {
			activity.countdownTimer.cancelMessage();
			activity.hideLoading();
			activity.showMessage(response.getMessage());
		}
	}

	@Override
	public void onMessage(String message) {
		activity.hideLoading();
		activity.showMessage(message);
		activity.countdownTimer.cancelMessage();
	}

}
