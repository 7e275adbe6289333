/*
 * Screen for unbinding a bank card. It shows the name and icon of the first card in the passed
 * cards bean. A next tap sends that card's id and the typed trade password to ServerApi, and the
 * reply goes to UnBindingCallback.
 */
package com.cyrovia.activity.account;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.getCardsBean;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity
public class UnBindingActivity extends BaseActivity {

	@ViewById
	TextView bankNameView;

	@ViewById
	EditText passwordEdit;

	@ViewById
	Button nextButton;

	@Extra
	getCardsBean cardBean;

	private String cardId;

	@AfterViews
	void onViewsReady() {
		showBackButton();
		setTitleText("解绑银行卡");
		showBankInfo();
		passwordEdit.addTextChangedListener(new UnBindingWatcher(this));
	}

	private void showBankInfo() {
		// Only the first card in the list is used, here and on submit, so the bean must hold at
		// least one card.
		bankNameView.setCompoundDrawablesWithIntrinsicBounds(
				StringUtils.getBankIconRes(
						this,
						cardBean.getResult().get(0)
								.getBankCode()), 0, 0, 0);
		bankNameView.setText(cardBean.getResult().get(0).getBankName());
	}

	@Click
	void onNextClicked() {
		cardId = cardBean.getResult().get(0).getCardId();
		String password = passwordEdit.getText().toString();
		// The empty password is checked before the card id, so its prompt shows even when the id
		// is also missing.
		if (TextUtils.isEmpty(password)) {
			showToast("请输入交易密码");
		} else if (TextUtils.isEmpty(cardId)) {
			showToast("卡号获取失败!");
		} else {
			ServerApi.unBindBankCard(sessionManager, cardId, password,
					new UnBindingCallback(this));
		}

	}

	
}
