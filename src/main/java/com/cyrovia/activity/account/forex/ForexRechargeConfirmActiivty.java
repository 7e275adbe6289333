/*
 * Screen that shows an existing forex deposit order (yuan amount, rate and dollar amount) and
 * submits it with the trade password the user types. The order comes in as the depositData extra.
 * Confirming sends its order number and yuan amount together with the password. handleMessage
 * drives repeated order-status queries through RechargeStatusCallback. The screen closes on a
 * finishing RecharageEvent and unregisters from EventBus in onDestroy.
 */
package com.cyrovia.activity.account.forex;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovia.activity.account.authenticationActivity_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.ForexDepositBean;
import com.cyrovia.eventbus.RecharageEvent;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.ClickGuard;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.view.EditTextWithClear;
import com.cyrovia.weakhandler.WeakHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 输入支付密码页面
 *
 */
@EActivity
public class ForexRechargeConfirmActiivty extends BaseActivity implements
        Handler.Callback {

    @ViewById
    TextView amountText;
    @ViewById
    TextView rateText;
    @ViewById
    TextView dollarText;
    @ViewById
    EditTextWithClear tradePasswordInput;
    @ViewById
    TextView forgetPasswordText;
    @ViewById
    Button nextButton;

    /**
     * Must be in the starting intent, because populateViews, submits and status queries all read
     * it without a null check.
     */
    @Extra
    ForexDepositBean.DataEntity depositData;

    /**
     * Counts status-poll messages; handleMessage stops querying once this reaches 20.
     */
    int pollCount = 0;

    /**
     * 轮询计时器（自定义的handler）
     */
    WeakHandler countdownTimer;

    @AfterViews
    void initViews() {
        EventBus.getDefault().register(this);
        countdownTimer = new WeakHandler(this, 2000);
        showBackButton();
        setTitleText("充值确认");
        populateViews();
        tradePasswordInput.addTextChangedListener(new PayPasswordWatcher(this));
    }

    private void populateViews() {
        // The amounts arrive as strings and are parsed here, so a non-numeric value throws while
        // the views are set up.
        amountText.setText(MoneyFormatter.formatAmount(Double.parseDouble(depositData.getRmb_amount())));
        rateText.setText(depositData.getUsd_rate());
        dollarText.setText("$" + MoneyFormatter.formatAmount(Double.parseDouble(depositData.getUsd_amount())));
    }

    @Click
    void onAuthenticateClick(){
        startActivity(new Intent(getApplicationContext(), authenticationActivity_.class));
    }

    private void submitOrder(final String orderNo, final String rmbAmount, String password) {
        ServerApi.forexDeposit(sessionManager, orderNo, rmbAmount, password, new ConfirmOrderCallback(this, orderNo));
    }

    @Click
    void onConfirmClick() {
        // Repeat taps inside the ClickGuard window are ignored.
        if (!ClickGuard.isWithinThrottle()) {
            String password = tradePasswordInput.getText().toString();
            submitOrder(depositData.getOrder_no(), depositData.getRmb_amount(), password);
        }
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

    @Override
    public boolean handleMessage(Message msg) {
        // Only message 1000 counts. pollCount is incremented before the test, so queries go out
        // for counts 1 through 19, and the twentieth message and any later ones send nothing.
        if (msg.what == 1000) {
            pollCount++;
            if (pollCount < 20) {
                queryOrderStatus(depositData.getOrder_no());
            }
        }
        // Returns true for every message, marking each one as handled.
        return true;
    }

    final void queryOrderStatus(String orderNum) {
        ServerApi.queryOrderStatus(sessionManager, orderNum, new RechargeStatusCallback(this));
    }

}
