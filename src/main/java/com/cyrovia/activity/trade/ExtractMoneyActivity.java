/*
 * Withdraws money from the account: on start it requests the account through ServerApi.getAccount,
 * and on the next tap it checks the typed amount against balance before asking ServerApi for an
 * order number. submitExtract sends the order number, amount, bank code and password to
 * ServerApi.withDraw. The screen registers with EventBus in init and closes when an ExtractEvent
 * with isFinish() true arrives, such as the one ExtractSuccessActivity posts, or when an OK
 * activity result carries the extra finish set to finish.
 */
package com.cyrovia.activity.trade;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovia.activity.account.authenticationActivity_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.getCardsBean;
import com.cyrovia.eventbus.ExtractEvent;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ClickGuard;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.Logger;
import com.cyrovia.view.EditTextWithClear;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提现页面
 */
@EActivity
public class ExtractMoneyActivity extends BaseActivity {
    @Pref
    AppPrefs prefs;
    @ViewById
    TextView accountView;
    @ViewById
    TextView bankNameView;
    @ViewById
    LinearLayout bankLayout;
    @ViewById
    EditText amountInput;
    @ViewById
    EditTextWithClear passwordInput;
    @ViewById
    TextView forgetView;
    @ViewById
    Button nextButton;
    /**
     * Compared with the typed amount in onExtractClick; while it is 0, any positive amount is
     * rejected.
     */
    double balance;
    String bankCard;
    getCardsBean cardBean;
    String logTag = "extractMoneyActivty";
    /**
     * amountText and passwordText are copied from the inputs on each next tap, so they hold the
     * last submitted values.
     */
    String amountText;
    String passwordText;
    boolean amountSet;
    boolean passwordSet;
    String bankCode;
    private boolean loading = false;

    /**
     * Registers with EventBus before the views exist; onDestroy removes the registration.
     */
    @AfterInject
    void init() {
        //注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * loadBalance shows the loading indicator and then requests user info through the callback.
     */
    @AfterViews
    void initViews() {
        super.showBackButton();
        setTitleText("提现");
        loadBalance();
        amountInput.addTextChangedListener(new ExtractAmountWatcher(ExtractMoneyActivity.this));
        passwordInput.addTextChangedListener(new ExtractAmountLengthWatcher(ExtractMoneyActivity.this));
    }

    void loadBalance() {
        showLoading();
        ServerApi.getAccount(prefs, new ExtractBalanceCallback(ExtractMoneyActivity.this));
    }

    /**
     * Requests the user's bank cards with the shared prefs; ExtractCardCallback receives the
     * result.
     */
    void loadBankCards() {
        ServerApi.getBankCards(prefs, new ExtractCardCallback(ExtractMoneyActivity.this));
    }

    /**
     * Checks stop at the first failure: the amount must parse, then must not exceed balance, e.g.
     * 250 with a balance of 200 is rejected while 200 passes; only then, and only when
     * ClickGuard.isWithinThrottle() returns false, is an order number requested.
     */
    @Click
    void onExtractClick() {
        amountText = amountInput.getText().toString();
        passwordText = passwordInput.getText().toString();

        // Empty or non-numeric text is caught before Double.valueOf is used on the next check.
        if ("".equals(amountText) || !isAmount(amountText)) {
            showMessage("请填写充值金额");
        } else if (Double.valueOf(amountText) > balance) {
            showMessage("提现金额不能大于帐户余额");
        } else if (!ClickGuard.isWithinThrottle()) {//发送请求获取orderNo
            ServerApi.getOrderNo(prefs, new ExtractOrderCallback(ExtractMoneyActivity.this));
        }
    }

    /**
     * True exactly when Double.valueOf accepts the text, which includes forms such as 1e3 and text
     * with surrounding spaces as well as plain decimals like 12.50.
     */
    private boolean isAmount(String text) {
        try {
            Double.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Takes its values as parameters rather than from the fields, and also hands orderNo to
     * ExtractWithdrawCallback so the callback has it.
     */
    void submitExtract(final String orderNo, final String amountText, String bankCode, final String passwordText) {

        ServerApi.withDraw(orderNo, amountText, bankCode, passwordText, prefs, new ExtractWithdrawCallback(ExtractMoneyActivity.this, orderNo));
    }

    @Click
    void onAddCardClick() {
        Intent intent = new Intent(getApplicationContext(), authenticationActivity_.class);
        startActivity(intent);
    }

    /**
     * 处理认证回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(logTag, "onActivityResult>>>>>>>");
        // Only RESULT_OK with a finish extra equal to finish closes this screen; any other result
        // produces just the log line.
        if (resultCode == Activity.RESULT_OK) {
            String finishFlag = data.getStringExtra("finish");
            if ("finish".equals(finishFlag)) {
                finish();
            }
        }
    }
    /**
     * ExtractSuccessActivity posts ExtractEvent(true) from its done button, which closes this
     * screen as well.
     */
    @Subscribe
    public void onEvent(ExtractEvent event) {
        if (event.isFinish()) {
            finish();
        }
    }
}
