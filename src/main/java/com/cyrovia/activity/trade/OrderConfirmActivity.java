/*
 * Shows an order's product, yield, term and amounts, takes the trade password and places the
 * purchase bid. Extras supply orderBean and an optional selectedCoupon, and showOrderInfo fills
 * the views once after layout. Confirming stores the password on orderBean and, unless ClickGuard
 * throttles the tap, asks the server for an order number through OrderNoCallback. submitOrder
 * sends the bid with the stored orderNo, product id, amount, password and any coupon data. A
 * selected coupon lowers the amount shown as payable.
 */
package com.cyrovia.activity.trade;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.activity.account.authenticationActivity_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.selectedCouponBean;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ClickGuard;
import com.cyrovia.util.DateUtils2;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.webapi.trade.TradeApi;
import com.cyrovia.webapi.trade.bean.OrderBean;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 订单确认
 */
@EActivity
public class OrderConfirmActivity extends BaseActivity {

    @ViewById
    TextView productNameView;
    @ViewById
    TextView yieldRateView;
    @ViewById
    TextView periodView;
    @ViewById
    TextView buyAmountView;
    @ViewById
    EditText passwordInput;
    @ViewById
    Button nextButton;
    @Pref
    AppPrefs prefs;
    String orderNo;
    private TradeApi tradeApi;
    @Extra
    OrderBean orderBean;

    @Extra
    selectedCouponBean selectedCoupon;

    @ViewById
    TextView couponAmountView;
    @ViewById
    TextView payAmountView;

    @AfterInject
    void initApi() {
        tradeApi = new TradeApi(this);
    }

    @AfterViews
    void initViews() {
        super.setTitleText("订单确认");
        super.showBackButton();
        passwordInput.addTextChangedListener(new OrderAmountWatcher(this));
        showOrderInfo();
    }

    @Click
    void onAuthClick() {
        startActivity(new Intent(getApplicationContext(), authenticationActivity_.class));
    }

    @Click
    void onConfirmClick() {
        // An empty password stops here with a toast; otherwise the text is kept on orderBean so
        // that the later bid carries it.
        if (TextUtils.isEmpty(passwordInput.getText().toString())) {
            showToast("交易密码不能为空！");
        } else {
            orderBean.tradePassword = passwordInput.getText().toString();
            // When isWithinThrottle returns true the tap is dropped, so repeated taps inside its
            // window do not request more order numbers.
            if (!ClickGuard.isWithinThrottle()) {
                requestPasswordCheck();
            }
        }
    }

    final void submitOrder() {
        // Locking on the activity keeps calls from several threads from interleaving while the bid
        // arguments are assembled.
        synchronized (this) {
            // Without a coupon, both coupon arguments are sent as empty strings.
            String couponId = "";
            String targetCouponAmount = "";
            if (selectedCoupon != null) {
                couponId = selectedCoupon.getSaleId();
                targetCouponAmount = String.valueOf(selectedCoupon.getCouponAmount());
            }
            ServerApi.bidByBalance(prefs, String.valueOf(orderNo), String.valueOf(orderBean.productId), String.valueOf(orderBean.orderAmount),
                    orderBean.tradePassword, couponId, targetCouponAmount,new OrderBuyCallback(this));
        }
    }

    private void showOrderInfo() {
        productNameView.setText(orderBean.productName);
        // The yield is formatted as a decimal with a percent sign appended, and the term is the
        // period number followed by the unit name that periodType selects.
        yieldRateView.setText(MoneyFormatter.formatDecimal(orderBean.yieldRate.doubleValue()) + "%");
        periodView.setText(orderBean.period + DateUtils2.periodName(orderBean.periodType.intValue()));
        buyAmountView.setText(MoneyFormatter.formatAmount(orderBean.orderAmount));

        updateCouponViews();
    }

    // 选择金额计算
    private void updateCouponViews() {
        // The payable amount is orderAmount minus the coupon amount, so 1000 with a 50 coupon
        // shows 950. Without a coupon the full order amount is shown and couponAmountView keeps
        // its layout text.
        if (selectedCoupon != null) {
            couponAmountView.setText(MoneyFormatter.formatDecimal(
                    selectedCoupon.getCouponAmount()));
            payAmountView.setText(MoneyFormatter.formatAmount(
                    (orderBean.orderAmount - selectedCoupon.getCouponAmount())));
        }else {  // 未选择代金券
            payAmountView.setText((MoneyFormatter.formatAmount(orderBean.orderAmount)));
        }

    }

    private void requestPasswordCheck() {
        // Getting a fresh order number is the first server step of a purchase, and OrderNoCallback
        // receives the reply.
        ServerApi.getOrderNo(prefs,new OrderNoCallback(this));
    }
}
