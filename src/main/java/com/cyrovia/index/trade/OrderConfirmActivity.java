/*
 * Shows a buy order for confirmation and submits it with the typed password. The product info,
 * amount, order number and optional coupon arrive as extras. setupViews first copies lever and the
 * product and sale ids out of productInfo. It then fills the amount, the lever-scaled pay amount,
 * the purchase fee, the poundage and the coupon views, and attaches a CouponTextWatcher to the
 * password field. onConfirmClick sends everything to ServerApi.purchaseByBalance with an
 * OrderConfirmSubmitCallback, and an IndexBuyEvent with its flag set closes the screen.
 */
package com.cyrovia.index.trade;

import android.content.Intent;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovia.activity.account.authenticationActivity_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.getIndexProductInfoBean;
import com.cyrovia.bean.selectedCouponBean;
import com.cyrovia.eventbus.IndexBuyEvent;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.Logger;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.view.EditTextWithClear;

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
 * 指数基金交易订单确认
 * 需传入指数产品
 */
@EActivity
public class OrderConfirmActivity extends BaseActivity {

    @ViewById
    EditTextWithClear passwordInput;
    @ViewById
    Button confirmButton;

    @Pref
    AppPrefs userPrefs;
    @ViewById
    TextView purchaseRateView;
    @ViewById
    TextView poundageView;
    @ViewById
    TextView periodView;
    @ViewById
    TextView buyAmountView;
    @ViewById
    TextView payAmountView;

    /**
     * Stays 0.0 when the "amount" extra is absent.
     */
    @Extra
    double    amount;
    @Extra
    getIndexProductInfoBean productInfo;
    @ViewById
    TextView couponView;
    @ViewById
    TextView payView;
    @Extra
    String    orderNo;
    @Extra
    selectedCouponBean mSelectedCouponBean;

    /**
     * Zero until loadOrderData runs, so every lever-based figure depends on that call order.
     */
    private int lever;
    private String productIdText;
    private String productSaleIdText;
    private String password;

    @AfterInject
    void init() {


        EventBus.getDefault().register(this);

    }

    /**
     * 初始化view
     */
    @AfterViews
    void setupViews() {
        setTitleText("订单确认");
        showBackButton();
         // Must run before refreshView, which reads lever and the copied product data.
         loadOrderData();
         refreshView();
        bindCouponWatcher();
    }

    /**
     * 加载订单数据
     */
    void loadOrderData() {
        // Requires the "bean" extra; productInfo and its result are dereferenced here without a
        // check.
        lever = productInfo.getResult().getLever();
        productIdText = String.valueOf(productInfo.getResult().getProductId());
        productSaleIdText = String.valueOf(productInfo.getResult().getProductSaleId());

    }

    private void bindCouponWatcher() {
        passwordInput.addTextChangedListener(new CouponTextWatcher(this));
    }

    /**
     * 更新ui
     */
    private void refreshView() {
        // Any exception is logged and swallowed. Views set before the failing step keep their new
        // text, and later ones keep their layout text.
        try {
            refreshCouponView();
            buyAmountView.setText(MoneyFormatter.formatAmount(amount));
            // An amount of 1000 with lever 2 shows 2000.
            double cc = amount * lever;
            payAmountView.setText(MoneyFormatter.formatAmount(cc));
            this.purchaseRateView.setText(MoneyFormatter.formatAmount(computePurchaseFee(amount)));
            // An amount of 1000, lever 2 and poundage rate 0.001 give 2.
            this.poundageView.setText(MoneyFormatter.formatAmount(amount * lever * productInfo.getResult().getPoundageRate()));
            Log.d("OrderConfirmActivity", "SetView:amount " + amount);

        } catch (NumberFormatException e) {
            e.printStackTrace();
            Logger.error("OrderConfirmActivity", "SetView >>>" + e.getLocalizedMessage());
        } catch (Exception e) {
            Logger.error("OrderConfirmActivity", "SetView >>>" + e.getLocalizedMessage());
        }

    }

    /**
     * 显示优惠券金额及实付金额
     */
    private void refreshCouponView() {
        if (mSelectedCouponBean != null) {
            couponView.setText(MoneyFormatter.formatCouponAmount(mSelectedCouponBean.getCouponAmount()));
            // This pay figure is the amount minus the coupon, with no lever: 1000 with a 50 coupon
            // shows 950.
            payView.setText(MoneyFormatter.formatAmount(amount - mSelectedCouponBean.getCouponAmount()));
        } else {
            // Without a coupon, the coupon view keeps its layout text.
            payView.setText(MoneyFormatter.formatAmount(amount));
        }

    }

    /**
     * 认购费计算
     */
    private double computePurchaseFee(double amount) {

        try {
            double buyAmount = lever * amount;
            // Takes out the fee already contained in the gross: buyAmount 2000 at rate 0.01 gives
            // 2000 - 2000/1.01, about 19.80.
            double result = buyAmount - buyAmount / (1 + productInfo.getResult().getPurchaseRate());
            return  result;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Reached only after a NumberFormatException, giving a zero fee.
        return 0;
    }

    
    @Click
    void onConfirmClick() {

            password = passwordInput.getText().toString();
            // The coupon fields go out as empty strings when no coupon was chosen.
            String couponId = "";
            String couponAmount = "";
            if(mSelectedCouponBean != null ){
                couponId = mSelectedCouponBean.getSaleId();
                couponAmount = String.valueOf(mSelectedCouponBean.getCouponAmount());
            }
            // amount is sent as String.valueOf(double), so 1000 becomes "1000.0".
            ServerApi.purchaseByBalance(userPrefs, orderNo, productSaleIdText, productIdText, String.valueOf(amount), password, couponId, couponAmount, new OrderConfirmSubmitCallback(this));
    }

    @Click
    void onForgetPasswordClick() {

        startActivity(new Intent(getApplicationContext(), authenticationActivity_.class));
    }

    @Subscribe
    public void onEvent(IndexBuyEvent event) {
        Boolean shouldFinish = event.isFinish();
        if(shouldFinish ) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
