/*
 * Screen for entering the amount of an index product to buy. initViews reads the product info
 * passed in the intent and shows the purchase limits. It caches the product code, the lever and
 * the app-wide balance, and a text watcher shows the leveraged amount while the user types.
 * onNextClick checks the amount against the minimum, maximum, step, balance and agreement checkbox
 * in that order. submitBuy then confirms the account with the server and opens
 * IndexBuyConfirmActivity_ with the product code, name, lever, raw amount text and product info.
 */
package com.cyrovia.indexAsset.trade;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.MainApplication_;
import com.cyrovia.activity.more.MessageDetailActivity_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.getAccountBean;
import com.cyrovia.bean.getIndexProductInfoBean;
import com.cyrovia.common.ActivityApiClient;
import com.cyrovia.common.AmountFormatter;
import com.cyrovia.common.MarginRecordApi;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 指数产品输入购买金额
 */
public class InputBuyAmountActivity extends BaseActivity {

	TextView titleText;
	TextView balanceText;
	EditText amountInput;
	Button nextButton;
	CheckBox agreementCheckBox;
	TextView realAmountText;

	String productName;
	/**
	 * Multiplier applied to the typed amount for display; it falls back to 1 when the product has
	 * no lever.
	 */
	Double lever;
	getIndexProductInfoBean productInfo;

	ActivityApiClient apiClient;
	/**
	 * Last successfully parsed input, or null when the field is empty or not a number.
	 */
	Double buyAmount;
	boolean submitting = false;
	/**
	 * Snapshot of the app-wide balance taken in initViews; it is not refreshed while the screen is
	 * open.
	 */
	private double balanceAmount;
	private String productCode;

	
	void registerActivity() {
		activityList.add(this);
	}
	
	void initViews() {
		initTitleBar();
		setTitleText("输入购买金额");

		// productInfo must have been supplied through the "bean" intent extra before this runs.
		getIndexProductInfoBean.Result result = productInfo.getResult();

		// 设置标题
		try {
			// A limit of zero is shown as 0; for example, a minimum of 1000, a step of 100 and a
			// maximum of 50000 give "1000元起购，每100元累加，最高限50000元". Any exception, such as a null
			// limit, is reported, and the title keeps its layout text.
			int minBuy = result.getSingleLimitMin().doubleValue() != 0 ? result
					.getSingleLimitMin().intValue() : 0;
			int addBuy = result.getAddLimitMin().doubleValue() != 0 ? result
					.getAddLimitMin().intValue() : 0;
			int maxBuy = result.getMaxInvestLimit() != null ? result
					.getMaxInvestLimit().intValue() : 0;
			titleText.setText(minBuy + "元起购，每" + addBuy + "元累加，最高限" + maxBuy
					+ "元");
		} catch (Exception e) {
			e.printStackTrace();
			MobclickAgent.reportError(getApplicationContext(),
					e.getLocalizedMessage());
		}

		try {
			// If the product id is null, toString throws, and the lever assignment in the same try
			// block is skipped as well.
			productCode = result.getProductId().toString() == null ? ""
					: result.getProductId().toString();
			lever = result.getLever() == null ? 1 : result.getLever()
					.doubleValue();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 设置账户可用余额
		balanceAmount = MainApplication_.getInstance().getBalance();
		balanceText.setText(AmountFormatter.formatAmount(MainApplication_.getInstance()
				.getBalance()));

		// Unlike the title block, a null minimum here is turned into 0 for the hint.
		int amountLimitMin = result.getSingleLimitMin() != null ? result
				.getSingleLimitMin().intValue() : 0;
		amountInput.setHint(amountLimitMin + "元起购");
		amountInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// An empty or non-numeric entry clears both buyAmount and the leveraged-amount
				// line, so the next click is treated as below the minimum.
				String sAmount = amountInput.getText().toString();
				if (TextUtils.isEmpty(sAmount)) {
					buyAmount = null;
					realAmountText.setText("");
				} else {
					try {
						buyAmount = Double.parseDouble(sAmount);
					} catch (NumberFormatException e) {
						buyAmount = null;
						realAmountText.setText("");
						return;
					}
					// For example, an input of 1000 with lever 5 shows 5000.
					Double amountDb = buyAmount * lever;
					realAmountText.setText(String.format("可买入该品种%s(元)指数",
							AmountFormatter.formatAmount(amountDb)));
				}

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
		String sAmount = amountInput.getText().toString();
		getIndexProductInfoBean.Result result = productInfo.getResult();

		// buyAmount is null until a valid amount is typed, so an empty field is rejected as below
		// the minimum.
		if (buyAmount == null || buyAmount < result.getSingleLimitMin()) {
			showToast("单笔最低购买金额" + result.getSingleLimitMin());
		} else if (buyAmount > result.getSingleLimitMax()) {
			showToast("超过单笔最大限制");
		} else if (buyAmount < result.getSingleLimitMin()) {
			showToast("起购金额为" + result.getSingleLimitMin() + "元");
		} else if (buyAmount % result.getAddLimitMin() != 0) {
			showToast("最低追加金额为： " + result.getAddLimitMin());
		} else if (balanceAmount < buyAmount) {
			showToast("账户余额不足，请充值！");
		} else if (!agreementCheckBox.isChecked()) {
			showToast("合同协议未勾选");
		} else {
			// Passes the text exactly as typed, so the confirm screen gets "1000" or "1000.00" as
			// entered, not the parsed Double.
			submitBuy(sAmount);
		}

	}

	void openAgreement() {
		Intent intent = new Intent(this, MessageDetailActivity_.class);
		intent.putExtra("title", "合同协议");
		intent.putExtra("url",
				"http://www.wealth-app.example/protocol/index_contract_protocol.html");
		startActivity(intent);
	}

	private void submitBuy(final String sAmount) {
		showLoadingDialog();
		// 查询账户后进入购买确认
		MarginRecordApi.getAccount(
				apiClient,
				new AjaxCallBack<getAccountBean>() {

					@Override
					public void onSuccess(getAccountBean result) {
						cancelLoadingDialog();
						if (result != null) {
							int resultCode = result.getReturnCode();
							// Return codes below 1 count as success here.
							if (resultCode < 1) {
								Intent intent = new Intent(
										InputBuyAmountActivity.this,
										IndexBuyConfirmActivity_.class);
								intent.putExtra("productCode", productCode);
								intent.putExtra("productName", productName);
								intent.putExtra("lever", lever);
								intent.putExtra("amount", sAmount);
								// The whole product info object is forwarded so the confirm screen
								// does not need to fetch it again.
								intent.putExtra("productInfo", productInfo);
								startActivity(intent);
							} else {
								showToast(result.getReturnMessage());
							}
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						cancelLoadingDialog();
						showToast("未知错误");
					}
				});

	}
}
