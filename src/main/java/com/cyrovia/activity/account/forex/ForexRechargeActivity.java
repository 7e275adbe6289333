/*
 * Screen where the user types a yuan amount to move into the forex account, sees the dollar
 * equivalent and requests an order number to start the recharge. After the views are bound it
 * fetches the exchange rate, and the rate callback then fetches the yuan balance. A text watcher
 * keeps the amount fields current as the user types. The screen closes on a finishing
 * RecharageEvent from the default EventBus and unregisters in onDestroy.
 */
package com.cyrovia.activity.account.forex;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.base.BaseActivity;
import com.cyrovia.eventbus.RecharageEvent;
import com.cyrovia.util.ServerApi;
import com.cyrovia.webview.WebViewUtilActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 外汇账户充值（输入金额页）
 */
@EActivity
public class ForexRechargeActivity extends BaseActivity {

    @ViewById
    TextView rateText;
    @ViewById
    EditText amountInput;
    @ViewById
    TextView dollarText;
    @ViewById
    TextView rmbBalanceText;
    @ViewById
    CheckBox agreeCheckBox;
    @ViewById
    TextView protocolLink;
    @ViewById
    Button nextButton;

    /**
     * Yuan per dollar, written by ForexRechargeRateCallback; stays 0 until a successful rate
     * response arrives.
     */
    double exchangeRate;
    double usdAmount;
    double rmbAmount;
    String dollarDisplay;
    /**
     * Stays null until the balance callback succeeds, and a null value makes validateAmount refuse
     * the recharge.
     */
    Double usableBalance;

    @AfterViews
    void initViews() {
        EventBus.getDefault().register(this);
        loadExchangeRate();
        showBackButton();
        setTitleText("外汇账户充值");
        amountInput.addTextChangedListener(new ForexRechargeAmountWatcher(this));
    }

    void loadBalance() {
        ServerApi.getAccount(sessionManager, new ForexRechargeBalanceCallback(this));
    }

    @Click
    void onProtocolClick() {
        Intent webViewIntent = new Intent(this, WebViewUtilActivity_.class);
        webViewIntent.putExtra("url","http://www.wealth-platform.example/app/protocol/ptl_forex_deposit.html");
        startActivity(webViewIntent);
    }

    void loadExchangeRate() {
        ServerApi.getExchangeRate(new ForexRechargeRateCallback(this));
    }


    private void submitRecharge(double amt) {
        ServerApi.getOrderNo(sessionManager, new RechargeOrderCallback(this, amt));
    }

    @Click
    void onRechargeClick() {
        if (validateAmount()) {
            // The converted dollar amount is passed on, not the typed yuan amount.
            submitRecharge(usdAmount);
        }
    }

    /**
     * The checks run in order and only the first failure is shown: the 100-dollar minimum, then
     * the balance against the typed yuan amount, then the agreement box. Example: at a rate of
     * 6.5, typing 650 gives 100 dollars and passes the first check, while 649 gives about 99.85
     * and fails it.
     */
    public boolean validateAmount() {
        boolean result = false;

        if (usdAmount < 100) {
            showMessage("最小充值金额100美元");
        } else if (usableBalance == null || usableBalance < rmbAmount) {
            showMessage("人民币账户余额小于最大充值金额");
        } else if (!agreeCheckBox.isChecked()) {
            showMessage("请勾选充值服务协议");
        } else {
            result = true;
        }
        return result;
    }

    @Subscribe
    public void onEvent(RecharageEvent event) {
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
