/*
 * Screen where the user enters how much to copy-trade with a chosen master. It receives the master
 * info as an extra, asks for the forex account balance when the views are set up, and shows the
 * minimum follow amount as the input hint. On confirm it checks the agreement, the minimum and the
 * balance before passing a new order bean to the confirm screen. It stays registered with EventBus
 * from create to destroy, so an enabled EnabledEventE closes it.
 */
package com.cyrovia.forexproduct.trade;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.forcexorderBean;
import com.cyrovia.bean.getForexMasterInfo;
import com.cyrovia.eventbus.EnabledEventE;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.NetworkUtil;
import com.cyrovia.webview.WebViewUtilActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity
public class InputCopyAmoutActivity extends BaseActivity {
    @Extra
    getForexMasterInfo masterInfo;

    @ViewById
    EditText amountInput;
    @ViewById
    TextView balanceText;
    @ViewById
    CheckBox agreementCheck;
    @ViewById
    TextView contractText;
    @ViewById
    Button nextButton;

    /**
     * validateInput compares amount against this value. It starts at 0.0, so any positive amount
     * is rejected as exceeding the balance until the value is updated.
     */
    double accountBalance = 0.0;
    private double cachedBalance = 0.0;
    /**
     * validateInput checks this number, but confirm sends the raw input text, not this value, as
     * the follow amount.
     */
    double amount;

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
        // The balance request is sent before the title and hint are set;
        // InputCopyAmoutAssetCallback handles the reply.
        loadAccountBalance();
        setTitleText("跟单 -" + masterInfo.getResult().getMasterName());
        showBackButton();
        amountInput.setHint("≥$" + masterInfo.getResult().getMinFollowUsd());
        amountInput.addTextChangedListener(new AmountTextWatcher(this));
    }

    public void loadAccountBalance() {
        ServerApi.getForexAccount(this.sessionManager, new InputCopyAmoutAssetCallback(this));
    }

    /**
     * Asks the server for the assets available for following and passes the amount being checked
     * to the callback together with the activity.
     */
    void checkAmountWithServer(double amount) {
        ServerApi.getForexAllAssetForFollow(this.sessionManager, new InputCopyAmoutBalanceCallback(this, amount));
    }

    @Click
    void onConfirmClicked() {
        if (validateInput()) {
            forcexorderBean order = new forcexorderBean();
            order.setFollowUsd(amountInput.getText().toString());
            order.setMasterName(masterInfo.getResult().getMasterName());
            order.setMasterCode(masterInfo.getResult().getMasterCode());
            Intent intent = new Intent(this, OrderConfirmActivity_.class);
            intent.putExtra("mForcexorderBean", order);
            startActivity(intent);
        }
    }

    public boolean validateInput() {
        boolean valid = false;
        // The checks run in order and only the first failure is shown. For example, an amount of
        // 50 against a minimum of "100" reports the minimum even when the balance is also short.
        // parseDouble throws NumberFormatException if the minimum is not numeric.
        if (!agreementCheck.isChecked()) {
            showMessage("请勾选合同协议");
        } else if (amount < Double.parseDouble(masterInfo.getResult().getMinFollowUsd())) {
            showMessage("小于起跟金额:" + masterInfo.getResult().getMinFollowUsd());
        } else if (amount > accountBalance) {
            showMessage("账户余额不足,请充值");
        } else {
            valid = true;
        }
        return valid;
    }

    @Click
    void onAgreementClicked() {
        // The agreement page opens only when the network is reported as available; otherwise a
        // retry message is shown.
        if (NetworkUtil.isNetworkAvailable()) {
            Intent intent = new Intent(this, WebViewUtilActivity_.class);
            intent.putExtra("url", "http://www.copytrade.example/app/protocol/ptl_foreign.html");
            startActivity(intent);
        } else {
            showMessage("网络请求失败请重试");
        }
    }

    @Subscribe
    public void onEvent(EnabledEventE enabledEvent) {
        if (enabledEvent.getEnabled()) {
            finish();
        }
    }
}
