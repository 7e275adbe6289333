/*
 * Screen for withdrawing from the forex account to a bank card. The user enters the bank name,
 * card number, bank address, amount and trade password. Setup requests the withdraw rate.
 * Submitting validates the form, then asks for an order number through WithdrawOrderCallback, and
 * requestWithdraw sends the final request. Three load flags let trySubmit hide the loading
 * indicator only after all of them are set. A finishing ExtractEvent from the default EventBus
 * closes the screen.
 */
package com.cyrovia.activity.account.forex;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.activity.account.authenticationActivity_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.eventbus.ExtractEvent;
import com.cyrovia.util.ServerApi;
import com.cyrovia.view.EditTextWithClear;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 外汇账户提现页面
 */
@EActivity
public class ForexWithDrawActivity extends BaseActivity {

    @ViewById
    TextView titleText;
    @ViewById
    EditTextWithClear bankNameInput;
    @ViewById
    EditTextWithClear cardNumberInput;
    @ViewById
    EditTextWithClear bankAddressInput;
    @ViewById
    EditText amountInput;
    @ViewById
    TextView accountText;
    @ViewById
    EditTextWithClear passwordInput;
    @ViewById
    TextView forgetPasswordLink;
    @ViewById
    Button nextButton;

    String bankAccount;

    /**
     * trySubmit reads these three flags together, and all must be true before loading is hidden.
     */
    boolean accountLoaded = false;
    boolean balanceLoaded = false;
    boolean limitLoaded = false;

    @AfterViews
    void initViews() {
        EventBus.getDefault().register(this);
        showBackButton();
        setTitleText("外汇提现");
        loadAccount();
    }

    void loadAccount() {
        ServerApi.getWithdrawRate(new WithdrawRateCallback(this));
    }

    /**
     * Example: with the account and balance flags true but the limit flag false, nothing happens.
     * Once the limit flag is set and this runs again, loading hides and all three flags reset to
     * false for the next round.
     */
    final void trySubmit() {
        if (accountLoaded && balanceLoaded && limitLoaded) {
            hideLoading();
            accountLoaded = limitLoaded = balanceLoaded = false;
        }
    }

    public void loadWithdrawLimit() {
        ServerApi.getForexAccount(sessionManager, new WithdrawBalanceCallback(this));
    }

    protected void loadFee() {
        ServerApi.checkUserCard(sessionManager, new BankCardCallback(this));
    }

    @Click
    void onAuthenticateClick() {
        startActivity(new Intent(getApplicationContext(), authenticationActivity_.class));
    }

    private void submitWithdraw() {
        ServerApi.getOrderNo(sessionManager, new WithdrawOrderCallback(this));
    }

    /**
     * Only when validation passes is the order-number request sent; requestWithdraw is not called
     * here.
     */
    @Click
    void onSubmitClick() {
        if (validateForm()) {
            submitWithdraw();
        }
    }

    /**
     * All withdraw fields go to ServerApi.forexWithdraw in this order.
     */
    final void requestWithdraw(final String bankName, final String bankAccount, final String bankSite, final String amount, final String password, final String accountName) {
        ServerApi.forexWithdraw(sessionManager, bankName, bankAccount, bankSite, amount, password, accountName, new WithdrawResultCallback(this));
    }

    /**
     * The fields are checked in a fixed order and only the first empty one is reported. Only
     * emptiness is checked here, so the amount's format is not examined.
     */
    private boolean validateForm() {
        boolean result = false;

        //检验输入的内容
        if (TextUtils.isEmpty(bankNameInput.getText())) {
            showMessage("请输入银行名称");
        } else if (TextUtils.isEmpty(bankAddressInput.getText())) {
            showMessage("请输入开行地址");
        } else if (TextUtils.isEmpty(cardNumberInput.getText())) {
            showMessage("请输入银行卡号");
        } else if (TextUtils.isEmpty(amountInput.getText())) {
            showMessage("请输入申请出金金额");
        } else if (TextUtils.isEmpty(passwordInput.getText())) {
            showMessage("请输入交易密码");
        } else {
            result = true;
        }

        return result;
    }

    @Subscribe
    public void onEvent(ExtractEvent event) {
        if (event.isFinish()) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
