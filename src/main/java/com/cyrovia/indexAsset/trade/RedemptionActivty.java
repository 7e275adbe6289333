/*
 * Order confirmation screen for an index redemption. When it opens, initViews loads the redeem
 * rate through getRedeemInfo and shows it together with the amount passed in. A click on next
 * fetches the account and, when the account reply succeeds, submits the redemption with the order
 * id, product id, amount and the typed password. A successful redemption opens
 * ZCRedemptionConfirmActivty_ and closes this screen.
 */
package com.cyrovia.indexAsset.trade;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovia.activity.account.authenticationActivity_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.CommonJsonBean;
import com.cyrovia.bean.getAccountBean;
import com.cyrovia.common.ActivityApiClient;
import com.cyrovia.common.AmountFormatter;
import com.cyrovia.common.MarginRecordApi;
import com.cyrovia.view.EditTextWithClear;
import com.cyrovia.webapi.trade.TradeWebApi;

import net.tsz.afinal.http.AjaxCallBack;

public class RedemptionActivty extends BaseActivity {

	ActivityApiClient apiClient;
	Button nextButton;
	TextView redeemRateText;
	EditTextWithClear passwordInput;
	TextView amountText;

	String productId;
	/**
	 * Amount to redeem, from the "et_amount" extra; it is shown in amountText and sent as a
	 * string.
	 */
	Double amountIn;
	Double redeemValue;
	String orderId;
	
	String tag = "RedemptionActivty";
	private TradeWebApi tradeWebApi;

	void initViews() {
		initTitleBar();
		setTitleText("订单确认");

		loadOrderInfo();

		passwordInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	void onNextClick() {
		loadAccount();
	}

	void forgetPassword() {
		// 忘记交易密码
		startActivity(new Intent(getApplicationContext(), authenticationActivity_.class));
	}

	
	void initTradeApi(){
		tradeWebApi = new TradeWebApi(this);
	}

	// 显示赎回费率和赎回金额
	private void showRedeemRate(Double redeemRate) {
		// The rate is treated as a fraction and multiplied by 100, so 0.005 is formatted from 0.5
		// and followed by "%".
		redeemRateText.setText(AmountFormatter.formatAmount(redeemRate.doubleValue() * 100.0) + "%");
		amountText.setText(AmountFormatter.formatAmount(amountIn.doubleValue()));
	}
	
	/**
	 * 加载账户信息
	 */
	private void loadAccount(){
		
		// The dialog is closed in both account callbacks before submitRedemption runs, so the
		// submission itself runs without it.
		showLoadingDialog();
		MarginRecordApi.getAccount(apiClient, new AjaxCallBack<getAccountBean>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				showToast("未知错误");
				cancelLoadingDialog();
			}

			@Override
			public void onSuccess(getAccountBean result) {
				cancelLoadingDialog();
				if (result != null) {
					// Return codes below 1 count as success; the password is read from the field
					// only at this point.
					if (result.getReturnCode() < 1) {
						submitRedemption(passwordInput.getText().toString());
					} else {
						showToast(result.getReturnMessage());
					}
				}
			}
		});
		
	}

	
	/**
	 * 读取订单信息
	 */
	void loadOrderInfo(){
		
		// Runs from initViews, so productId must already have been read from the intent.
		showLoadingDialog();
		MarginRecordApi.getRedeemInfo(null, productId,new AjaxCallBack<CommonJsonBean>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						showToast("未知错误");
						cancelLoadingDialog();
					}

					@Override
					public void onSuccess(CommonJsonBean result) {

						if (result != null) {
							if (result.getReturnCode() < 1) {
								showRedeemRate(result.getResult().getRedeemRate());
							} else {
								showToast(result.getReturnMessage());
							}
						}

						// The dialog is closed after the result is handled, and also on a null
						// result.
						cancelLoadingDialog();
					}
				});
	}
	

	/**
	 * 提交赎回
	 * 
	 * @param payPword
	 *            支付密码
	 * */
	final void submitRedemption(String payPword) {

		MarginRecordApi.redeem(apiClient, 
				orderId, productId, String.valueOf(amountIn), payPword,
				new AjaxCallBack<CommonJsonBean>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						cancelLoadingDialog();
						showToast("未知错误");
					}

					@Override
					public void onSuccess(CommonJsonBean result) {
						cancelLoadingDialog();
						if (result != null) {
							if (result.getReturnCode() < 1) {
								showToast("交易成功");

								Intent intent = new Intent(
										getApplicationContext(),
										ZCRedemptionConfirmActivty_.class);
								intent.putExtra("orderId", orderId);
								intent.putExtra("amount", amountIn);
								intent.putExtra("productId", productId);
								startActivity(intent);
								// Finishing here removes the confirm screen, so back from the
								// result screen does not return to it.
								finish();
							} else {

								showToast(result.getReturnMessage());
							}
						}
					}
				});
	}
}
