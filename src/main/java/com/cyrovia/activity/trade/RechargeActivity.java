/*
 * Collects a recharge amount for the user's bank card and moves on to the confirmation screen.
 * After injection it creates the API and an empty RechargeBean and registers on the default
 * EventBus. After layout it requests the bank cards and watches the amount input. Tapping next
 * validates the input, stores the amount on rechargeBean and requests an order number. goToConfirm
 * then passes the filled bean to RechargeConfirmActivity_, and a finished RecharageEvent closes
 * the screen.
 */
package com.cyrovia.activity.trade;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyrovia.base.BaseActivity;
import com.cyrovia.eventbus.RecharageEvent;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.DialogUtils;
import com.cyrovia.util.ServerApi;
import com.cyrovia.view.EditTextWithClear;
import com.cyrovia.webapi.trade.TradeApi;
import com.cyrovia.webapi.trade.bean.RechargeBean;
import com.cyrovia.webview.WebViewUtilActivity_;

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
 * 充值界面
 */

@EActivity
public class RechargeActivity extends BaseActivity {
    @Pref
    AppPrefs prefs;

    @Extra
    String rechargeType;

    @ViewById
    TextView bankNameView;

    @ViewById
    CheckBox protocolCheckBox;

    @ViewById
    EditTextWithClear amountInput;

    @ViewById
    Button nextButton;
    private TradeApi tradeApi;
    /**
     * Gathers the card fields, the amount and the order number across server callbacks; this one
     * object is handed to the confirmation screen.
     */
    RechargeBean rechargeBean;
    /**
     * Set only when validateAmount succeeds, and copied into rechargeBean before the order number
     * is requested.
     */
    private double rechargeAmount;
    private String tag = "RechargeActivity";

    @AfterInject
    void initApi() {
        tradeApi = new TradeApi(this);
        rechargeBean = new RechargeBean();
        // Pairs with the unregister in onDestroy; without this registration onEvent would never
        // receive finish events.
        EventBus.getDefault().register(this);
    }

    @AfterViews
    void initViews() {
        setTitleText("充值");
        showBackButton();
        loadBankCard();
        addAmountWatcher();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void addAmountWatcher() {
        amountInput.addTextChangedListener(new RechargeAmountWatcher(this));
    }

    @Click
    void onProtocolClick() {
        Intent url = new Intent(this, WebViewUtilActivity_.class);
        url.putExtra("url", "http://www.wealth.example/app/protocol/ptl_deposit.html");
        startActivity(url);
    }

    private void loadOrderNo() {
        ServerApi.getOrderNo(prefs, new RechargeOrderCallback(this));
    }

    @Click
    void onNextClick() {
        // Rapid repeat taps return early, so one tap makes at most one order-number request.
        if (DialogUtils.isRapidClick()) return;
        if (validateAmount()) {
            rechargeBean.setOrderAmount(rechargeAmount);
            loadOrderNo();
        }
    }

    final void goToConfirm() {
        // A null order number means the bean has not been given one yet, so the user is asked to
        // retry instead of being sent on to confirmation.
        if (rechargeBean.getOrderNo() == null) {
            showMessage("订单号获取失败，请重试！");
        } else {
            Intent intent = new Intent(this, RechargeConfirmActivity_.class);
            intent.putExtra("rechargeBean", rechargeBean);
            startActivity(intent);
        }
    }

    private void loadBankCard() {
        ServerApi.getBankCards(prefs, new BankCardCallback(this));
    }

    private boolean validateAmount() {
        String amount = amountInput.getText().toString();

        // The checks run in order and stop at the first failure, each with its own message: empty
        // input, unchecked protocol, an amount below 100, then a missing bank name, card code or
        // card id.
        if ("".equals(amount)) {
            showMessage("请填写充值金额");
        } else if (!protocolCheckBox.isChecked()) {
            showMessage("用户协议未勾选");
        } else if (parseAmount(amount) < 100) {
            showMessage("单笔充值金额最低100元");
        } else if (rechargeBean.getBankCard() == null) {
            showMessage("银行卡获取失败，请返回重试！");
        } else if (rechargeBean.getCardCode() == null) {
            showMessage("银行卡获取失败，请返回重试！");
        } else if (rechargeBean.getCardId() == null) {
            showMessage("银行卡获取失败，请返回重试！");
        } else {
            // To reach this line the text has already parsed in parseAmount, so Double.valueOf
            // will not throw.
            rechargeAmount = Double.valueOf(amount);
            return true;
        }
        return false;
    }

    private static double parseAmount(String amount) {
        try {
            return Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int getDrawableId(String cardCode) {
        // Resolves a drawable named after the lower-cased card code, so the code "ABC" looks up
        // drawable abc. getIdentifier returns 0 when no such drawable exists.
        return getResources().getIdentifier(cardCode.toLowerCase(), "drawable",
                getPackageName());
    }


    @Subscribe
    public void onEvent(RecharageEvent recharageEvent) {
        if (recharageEvent.isFinish()) {
            finish();
        }
    }

}
