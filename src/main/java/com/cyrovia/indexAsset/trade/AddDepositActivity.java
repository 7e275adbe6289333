/*
 * Screen for adding margin to an index product position: it shows the margin and account total,
 * checks the trade password and balance, then submits the deposit. When it opens, initViews asks
 * the server for the deposit balance, caches it in availableBalance, and attaches a password
 * watcher. A click on next validates against that cached balance, fetches the account, validates
 * again against the account's total amount, and only then calls submitDeposit. The password,
 * margin, availableBalance and productId fields are shared by all these steps; margin and
 * productId must be filled in from the intent before any check runs.
 */
package com.cyrovia.indexAsset.trade;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyrovia.activity.account.authenticationActivity_;
import com.cyrovia.activity.more.MessageDetailActivity_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.CommonJsonBean;
import com.cyrovia.bean.DepositQueryBean;
import com.cyrovia.bean.getAccountBean;
import com.cyrovia.common.ActivityApiClient;
import com.cyrovia.common.AmountFormatter;
import com.cyrovia.common.MarginRecordApi;
import com.cyrovia.view.EditTextWithClear;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 指数产品追加保证金输入页
 */
public class AddDepositActivity extends BaseActivity {

	ActivityApiClient apiClient;
	Button nextButton;
	EditTextWithClear passwordInput;
	TextView amountText;
	TextView totalAmountText;
	CheckBox agreementCheckBox;

	TextView forgetPasswordText;

	String productId;
	/**
	 * Extra margin to add; it is compared with balances in validateInput, shown in amountText and
	 * sent as a string, and it stays null if the intent carried no "margin" extra.
	 */
	Double margin;

	String tradeAmountText;// 输入交易金额
	private String password;// 密码
	String tag = "AddDepositActivity";
	/**
	 * Starts at 0 and only changes when queryDeposit succeeds, so any positive margin fails the
	 * balance check until that reply arrives.
	 */
	double availableBalance = 0;// 可用余额


	void registerActivity() {
		activityList.add(this);
	}
	
	void initViews() {
		initTitleBar();
		setTitleText("追加保证金");

		loadAccountInfo();
		addPasswordWatcher();
	}

	// 检测交易密码，实时验证
	private void addPasswordWatcher() {
		
		// Runs on every keystroke, so while fewer than 6 characters are typed the length toast is
		// shown again on each change.
		passwordInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				password = passwordInput.getText().toString();
				validateInput(password, margin, availableBalance);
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

		password = passwordInput.getText().toString();
		// This first check uses the cached balance, so an obviously invalid entry never starts the
		// account request.
		if (!validateInput(password, margin, availableBalance)) {
			return;
		}

		showLoadingDialog();
		loadAccount();
	}

	void agreement() {
		Intent intent = new Intent(this, MessageDetailActivity_.class);
		intent.putExtra("title", "合同协议");
		intent.putExtra("url",
				"http://www.wealth-app.example/protocol/user_protocol.html");
		startActivity(intent);
	}

	void tv_forget() {
		// 忘记交易密码
		startActivity(new Intent(getApplicationContext(),
				authenticationActivity_.class));
	}

	/**
	 * 从服务端获取用户帐号数据
	 */
	private void loadAccount() {
		// The loading dialog opened in onNextClick is closed in both callbacks, before any further
		// work.
		MarginRecordApi.getAccount(apiClient, new AjaxCallBack<getAccountBean>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				cancelLoadingDialog();
				showToast("未知错误");
			}

			@Override
			public void onSuccess(getAccountBean result) {
				cancelLoadingDialog();
				// 更新账户信息视图
				updateAccountView(result);
				// This second check uses the fresh total amount instead of availableBalance; for
				// example, a margin of 500 against a total of 300 stops here with the
				// insufficient-balance toast.
				if (!validateInput(password, margin, result.getResult()
						.getTotalAmount())) {
					return;
				}

				// Any exception while starting the submission is printed, sent as an analytics
				// error report and shown as a failed trade.
				try {
					submitDeposit();
				} catch (Exception e) {
					e.printStackTrace();
					MobclickAgent.reportError(getApplicationContext(),
							e.getLocalizedMessage());
					showToast("交易失败！");
				}
			}
		});
	}

	// 更新账户信息视图
	private void updateAccountView(getAccountBean result) {
		// Shows the fetched total and the margin, both formatted by AmountFormatter.
		totalAmountText.setText(AmountFormatter.formatAmount(result
				.getResult().getTotalAmount()));
		amountText.setText(AmountFormatter.formatAmount(margin));
	}

	void loadAccountInfo() {
		MarginRecordApi.queryDeposit(apiClient, new AjaxCallBack<DepositQueryBean>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				showToast("获取可用余额失败");
			}

			@Override
			public void onSuccess(DepositQueryBean bean) {
				super.onSuccess(bean);
				if (bean != null) {
					int result = bean.getReturnCode();
					// Return codes below 1 count as success. Code 400 means no account is open.
					// Any other code is ignored silently, and an empty deposit string leaves
					// availableBalance as it was.
					if (result < 1) {
						if (!TextUtils.isEmpty(bean.getResult().getDeposit()))
							availableBalance = Double.parseDouble(bean
									.getResult().getDeposit());
					} else if (result == 400) {
						showToast("您未开户，请联系客服");
					}
				}
			}

		});
	}

	/**
	 * 判定输入的交易密码长度和账户余额。
	 * 
	 * @return true时，输入有效
	 */
	private Boolean validateInput(String password, Double amount,
			double availableAmount) {

		// The length is checked first, so a 3-character password with margin 100 and balance 50
		// reports the length, not the balance. Each failing branch also shows a toast.
		if (password.length() < 6) {
			showToast("交易密码长度不对。");
			return false;
		} else if (amount > availableAmount) {
			showToast("账户余额不足，请到我的账户充值。");
			return false;
		} else {
			return password.length() >= 6 && amount <= availableAmount;
		}
	}

	
	/**
	 * 提交追加保证金
	 */
    final void submitDeposit(){
    	
    	// The amount text, product id, margin and password are sent together; the margin is turned
    	// into text with String.valueOf, so 100.0 goes as "100.0".
    	MarginRecordApi.addDeposit(apiClient, tradeAmountText, productId,
				String.valueOf(margin), password,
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
						// The server message is shown whatever the outcome.
						showToast(result.getReturnMessage());
						// Unlike the other calls in this flow, only a return code of exactly 1
						// counts as success and closes the screen; a null code leaves it open.
						if (result.getReturnCode() != null) {
							if (result.getReturnCode() == 1) {
								finish();
							}
						}
					}
				});
    	
    }
	
}
