/*
 * Shows the chosen bank card and recharge amount from the passed RechargeBean and takes the trade
 * password before submitting the deposit. The views are filled after layout. Confirming first
 * rejects rapid taps and a missing network connection, then validates the password and copies it
 * into the bean. When the order number and card id are present, it shows loading and calls
 * ServerApi.deposit with RechargeCommitCallback. The EventBus registration lets a finished
 * RecharageEvent close this screen as well.
 */
package com.cyrovia.activity.trade;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovia.activity.account.authenticationActivity_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.eventbus.RecharageEvent;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.DialogUtils;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.Logger;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.util.NetworkUtil;
import com.cyrovia.util.StringUtils;
import com.cyrovia.view.EditTextWithClear;
import com.cyrovia.webapi.trade.TradeApi;
import com.cyrovia.webapi.trade.bean.RechargeBean;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 充值确认
 */
@EActivity
public class RechargeConfirmActivity extends BaseActivity {

    @ViewById
    Button nextButton; //确定
    @ViewById
    TextView amountView; //充值金额
    @ViewById
    TextView bankCardView; //银行名字
    @ViewById
    EditTextWithClear passwordInput; //交易密码
    @ViewById
    Button forgetButton;
    @Pref
    AppPrefs prefs;
    private TradeApi tradeApi;
    @Extra
    RechargeBean rechargeBean;
    @Extra
    String rechargeType;

    @AfterInject
    void initApi() {
        tradeApi = new TradeApi(this);
        // Pairs with the unregister in onDestroy, so the subscriber does not outlive the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @AfterViews
    void initViews() {
        setTitleText("充值确认");
        showBackButton();
        showBankInfo();


           addPasswordWatcher();
    }

    private void addPasswordWatcher() {
        passwordInput.addTextChangedListener(new RechargeConfirmAmountWatcher(this));
    }

    @Click
    void onAuthClick() {
        startActivity(new Intent(getApplicationContext(), authenticationActivity_.class));
    }

    @Click
    void onConfirmClick() {
        // The checks run in this order: repeat tap, network, then password. submitRecharge runs
        // only when all three pass.
        if(DialogUtils.isRapidClick()) return;
        if (!NetworkUtil.isConnected()) {
            showMessage("当前网络未连接");
        } else if (validatePassword()) {
            submitRecharge();
        }
    }

    private Boolean validatePassword() {
        // Empty input and input shorter than six characters show a message and return false. Past
        // those checks the result is true only for a length of exactly six, as with "123456".
        if (TextUtils.isEmpty(passwordInput.getText())) {
            showMessage("输入密码不能为空。");
            return false;
        } else if (passwordInput.getText().length() < 6) {
            showMessage("交易密码长度不正确。");
            return false;
        }
        return !TextUtils.isEmpty(passwordInput.getText())
                && passwordInput.getText().toString().length() == 6;
    }

    private void submitRecharge() {
        // The password is stored on the bean before the order-number check, so it is set even when
        // submission is then refused.
        rechargeBean.setTradePassword(passwordInput.getText().toString());
        Logger.log("rechargeBean.orderNo", "rechargeBean.orderNo2" + rechargeBean.getOrderNo());

        // A missing order number or card id stops submission with a message, and loading is shown
        // only when the request is actually sent.
        if (rechargeBean.getOrderNo() == null) {
            showMessage("请重新返回获取订单号");
        } else if (rechargeBean.getCardId() == null) {
            showMessage("卡号获取失败");
        } else {
            showLoading();
            ServerApi.deposit(prefs, rechargeBean, new RechargeCommitCallback(this));
        }
    }

    private void showBankInfo() {
        // The card icon, resolved from the card code, is drawn to the left of the bank name.
        bankCardView.setCompoundDrawablesWithIntrinsicBounds
                (StringUtils.getBankIconRes(this, rechargeBean.getCardCode()), 0, 0, 0);
        bankCardView.setText(rechargeBean.getBankCard());

        amountView.setText(MoneyFormatter.formatAmount(rechargeBean.getOrderAmount()));
    }


    @Subscribe
    public void onEvent(RecharageEvent recharageEvent) {
        if (recharageEvent.isFinish()) {
            finish();
        }
    }
}
