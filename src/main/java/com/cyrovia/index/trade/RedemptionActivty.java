/*
 * Confirms a redemption of the amount passed in and submits it with the typed password. setupViews
 * shows a loading state and asks ServerApi for the product detail with a RedemptionRateCallback.
 * showRate then writes the rate as a percentage, along with the amount. The confirm click requests
 * an order number through RedemptionOrderNoCallback, and submitRedemption sends orderNo,
 * productId, amount and the password to ServerApi.redeem.
 */
package com.cyrovia.index.trade;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovia.activity.account.authenticationActivity_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.view.EditTextWithClear;
import com.cyrovia.webapi.trade.TradeApi;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity
public class RedemptionActivty extends BaseActivity {

    @ViewById
    EditTextWithClear passwordInput;
    @ViewById
    Button confirmButton;

    @Pref
    AppPrefs  userPrefs;

    @ViewById
   TextView amountView;


    String logTag = "RedemptionActivty";
    private  TradeApi tradeApi;
    @ViewById
    TextView redeemRateView;
    @Extra
    Double amount;
    @Extra
    String productId;


    String orderNo;
    Double redeemRate;

    @AfterInject
    void init() {

        tradeApi = new TradeApi(this);

    }

    @AfterViews
    void setupViews() {

        showBackButton();
        setTitleText("订单确认");

        loadRedeemRate();

        // The watcher is given this activity.
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));

    }
    @Click
    void onRedeemClick() {
    loadRedeemInfo();
    }

    final void submitRedemption(final String password){
        // amount goes out as String.valueOf(Double), so 50.0 is sent as "50.0".
        ServerApi.redeem(userPrefs,orderNo,productId, String.valueOf(amount),password,new RedemptionCallback(this));

    }


    /**
     * 加载赎回费率
     */
    void loadRedeemRate() {
        this.showLoading();
        // No prefs are passed for this lookup, only productId.
        ServerApi.getIndexProductInfoDetail(null, productId, new RedemptionRateCallback(this));

    }

    void showRate(Double rate){

        // A rate of 0.005 becomes 0.5 before formatting, and then "%" is appended.
        redeemRateView.setText(MoneyFormatter.formatAmount(rate*100)+"%");
        amountView.setText(MoneyFormatter.formatAmount(amount));
    }

    private void loadRedeemInfo() {
        ServerApi.getOrderNo(userPrefs, new RedemptionOrderNoCallback(this));
    }

    @Click
    void onForgetPasswordClick() {

        startActivity(new Intent(getApplicationContext(), authenticationActivity_.class));
    }


}
