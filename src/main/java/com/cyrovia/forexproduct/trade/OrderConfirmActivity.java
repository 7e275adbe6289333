/*
 * Last step before a copy order is placed. It shows the master name and amount from the order bean
 * it was given and takes a code typed into the input field. Submitting, unless ClickGuard reports
 * a click within its throttle, requests an order number through OrderNoCallback. submitOrder sends
 * the copy request with smsCode, the master code, the follow amount and the typed code. It also
 * finishes on an enabled EnabledEventE, like the amount screen.
 */
package com.cyrovia.forexproduct.trade;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovia.activity.account.authenticationActivity_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.forcexorderBean;
import com.cyrovia.eventbus.EnabledEventE;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.ClickGuard;
import com.cyrovia.view.EditTextWithClear;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity
public class OrderConfirmActivity extends BaseActivity {

    @ViewById
    TextView masterNameView;
    @ViewById
    TextView amountView;
    @ViewById
    EditTextWithClear inputField;
    @ViewById
    TextView hintText;
    @ViewById
    Button submitButton;
    @Extra
    forcexorderBean orderBean;
    /**
     * This value goes to copyForexMaster unchanged. No line in this class assigns it, so it holds
     * whatever was set before submitOrder runs.
     */
    String smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @AfterViews
    void initViews() {
        super.setTitleText("订单确认");
        super.showBackButton();
        bindOrderInfo();
        inputField.addTextChangedListener(new OrderConfirmTextWatcher(this));
    }

    private void bindOrderInfo() {
        masterNameView.setText(orderBean.getMasterName());
        amountView.setText("$ " + orderBean.getFollowUsd());
    }

    @Click
    void onSubmitClicked() {
        // A true result means a recent click, so quick repeated taps do not send duplicate
        // order-number requests.
        if (!ClickGuard.isWithinThrottle()) {
            requestVerifyCode();
        }
    }

    @Click
    void onAuthClicked() {
        startActivity(new Intent(this.getApplicationContext(), authenticationActivity_.class));
    }

    private void requestVerifyCode() {
        ServerApi.getOrderNo(this.sessionManager, new OrderNoCallback(this));
    }

    final void submitOrder() {
        // The code is read when submitOrder runs, so the sent value is whatever the field holds at
        // that moment.
        String GAINCode = inputField.getText().toString();

        ServerApi.copyForexMaster(this.sessionManager, smsCode, orderBean.getMasterCode(), orderBean.getFollowUsd(), GAINCode, null, null, new CopyMasterCallback(this));
    }

    @Subscribe
    public void onEvent(EnabledEventE enabledEvent) {
        if (enabledEvent.getEnabled()) {
            finish();
        }
    }
}
