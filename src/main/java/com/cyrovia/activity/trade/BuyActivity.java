/*
 * Lets the user enter an amount to invest in one product, checks it against the product's limits,
 * the agreement box, the account balance and an optional coupon, then opens OrderConfirmActivity_
 * with an OrderBean built from the product and that amount. The account and user info are
 * requested in init and initViews, and the product is fetched by id only when no ProductBaseBean
 * came with the intent. A coupon arrives later as an EventBus event that fills selectedCoupon,
 * which validateAmount and openOrderConfirm both read together with the coupon check box. The
 * activity registers with EventBus in init and unregisters in onDestroy.
 */
package com.cyrovia.activity.trade;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.selectedCouponBean;
import com.cyrovia.eventbus.ProductBuyEvent;
import com.cyrovia.util.CouponUrls;
import com.cyrovia.util.DialogUtils;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.Logger;
import com.cyrovia.webapi.asset.AssetApi;
import com.cyrovia.webapi.product.ProductApi;
import com.cyrovia.webapi.product.bean.ProductBaseBean;
import com.cyrovia.webapi.trade.TradeApi;
import com.cyrovia.webapi.trade.bean.OrderBean;
import com.cyrovia.webview.WebViewUtilActivity_;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 理财初始页面
 */
@EActivity
public class BuyActivity extends BaseActivity {
    @ViewById
    TextView usableAmount;
    @ViewById
    EditText amountInput;
    @ViewById
    CheckBox agreementCheckBox;
    @ViewById
    Button nextButton;
    /**
     * Product id as a decimal string, read only when productBean is null; it is parsed with
     * Integer.valueOf, so a non-numeric id throws NumberFormatException.
     */
    @Extra
    String productId;
    /**
     * Supplies the amount limits, contract URL and order fields; validateAmount, openContract and
     * openOrderConfirm all dereference it.
     */
    @Extra
    ProductBaseBean productBean;
    @ViewById
    CheckBox couponCheckBox;
    @ViewById
    TextView couponInfo;

    private TradeApi tradeApi;
    private AssetApi assetApi;
    private ProductApi productApi;
    /**
     * Last amount parsed by validateAmount; when parsing fails the assignment is skipped and the
     * previous value stays.
     */
    private double bidAmount;
    /**
     * Set only by the selectedCouponBean event and null until one arrives; while null, the coupon
     * check in validateAmount, the coupon extra and the coupon URL are all skipped.
     */
    selectedCouponBean selectedCoupon;//优惠券
    String pendingText;
    /**
     * While this is 0, validateAmount rejects any positive amount that passes the earlier checks
     * with the insufficient-balance message.
     */
    double availableBalance = (double) 0;//用户可用余额

    /**
     * Runs after injection and before any view exists, so it only creates the API clients and
     * starts the balance request; assetApi must be assigned before loadAccountBalance uses it, and
     * productApi before initViews does.
     */
    @AfterInject
    void init() {
        assetApi = new AssetApi(this);
        tradeApi = new TradeApi(this);
        productApi = new ProductApi(this);
        //初始化可用余额(调用账户信息的接口，从接口获取）
        loadAccountBalance();
        //注册eventbus
        EventBus.getDefault().register(this);
    }

    @AfterViews
    void initViews() {
        super.setTitleText("请输入购买金额");
        super.showBackButton();
        loadConfig();
        // Two entry cases: with no bean but an id, the product is loaded by id behind a loading
        // indicator; otherwise the hint comes from the bean's minimum truncated to an int, e.g. a
        // minimum of 1000.0 gives 1000元起购 and 100.5 gives 100元起购.
        if (productBean == null && productId != null) {
            showLoading();
            productApi.loadProduct(Integer.valueOf(productId),
                    new ProductResponseListener(BuyActivity.this),
                    new BuyErrorListener(BuyActivity.this));
        } else {
            amountInput.setHint(Double.valueOf(productBean.bidLimitMin).intValue() + "元起购");
        }
        //判断输入框里的值
        addAmountWatcher();

    }

    /**
     * 输入框文本监听
     */
    private void addAmountWatcher() {
        amountInput.addTextChangedListener(new BuyAmountWatcher(this));
    }

    /**
     * Hands the box's new state to setCouponChecked; calling setChecked with the state the box
     * already has does not fire the change listener again, so this does not loop.
     */
    @CheckedChange
    void onCouponCheckChanged(boolean checked, CompoundButton button) {
        setCouponChecked(checked);
    }

    @Click
    void openContract() {
        Intent intent = new Intent(BuyActivity.this, WebViewUtilActivity_.class);
        intent.putExtra("url", productBean.contractUrl);
        startActivity(intent);
    }

    /**
     * A tap for which DialogUtils.isRapidClick() returns true is ignored; otherwise the order
     * screen opens only when validateAmount returns true.
     */
    @Click
    void onBuyClick() {
        if (DialogUtils.isRapidClick())
            return;
        if (validateAmount()) {
            openOrderConfirm();
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: empty, numeric, minimum,
     * maximum, step, agreement, balance, then coupon threshold. Each failure shows its message and
     * yields false; true means every check passed.
     */
    private boolean validateAmount() {
        boolean validateFlag = false;
        String amountText = amountInput.getText().toString();
        if (TextUtils.isEmpty(amountText)) {
            showMessage("请填写购买金额");
            return false;
        } else {
            // Input that is not a number, such as ".", makes Double.valueOf throw
            // NumberFormatException, which is reported like an empty field.
            try {
                bidAmount = Double.valueOf(amountText);
            } catch (NumberFormatException e) {
                showMessage("请填写购买金额");
                return false;
            }
            if (bidAmount < productBean.bidLimitMin) {
                showMessage("起购金额为" + productBean.bidLimitMin + "元");
            } else if (bidAmount > productBean.bidLimitMax) {
                showMessage("最高金额为" + productBean.bidLimitMax + "元");
            } else if (bidAmount % productBean.addLimitMin != 0) {// 累加
                showMessage("累加金额为" + productBean.addLimitMin + "元");
            } else if (!agreementCheckBox.isChecked()) {
                showMessage("合同协议未勾选");
            } else if (bidAmount > availableBalance) {
                showMessage("账户可用余额不足，请到我的账户中心充值。");
            } else if (selectedCoupon!=null&&couponCheckBox.isChecked()&&selectedCoupon.getUseLimitAmount()>bidAmount) {
                showMessage("使用该优惠券购买金额必须大于" + selectedCoupon.getUseLimitAmount());
            } else {
                validateFlag = true;
            }
        }
        return validateFlag;
    }

    /**
     * 加载可用余额，为输入金额是否小于可用余额做辅助
     */
    private void loadAccountBalance() {
        assetApi.loadAccount(new BuyBalanceListener(BuyActivity.this),
                new BuyErrorLogListener(BuyActivity.this));
    }

    /**
     * 打开订单界面
     */
    void openOrderConfirm() {
        // Parses the input text again instead of reading bidAmount; onBuyClick calls this right
        // after validateAmount has accepted that same text.
        OrderBean bean = new OrderBean();
        bean.orderAmount = Double.valueOf(amountInput.getText().toString());
        bean.productId = productBean.productId;
        bean.productName = productBean.productName;
        bean.yieldRate = productBean.yieldRate;
        bean.period = productBean.period;
        bean.periodType=productBean.periodType;
        Intent intent = new Intent(BuyActivity.this, OrderConfirmActivity_.class);
        //若选择了优惠券，则带到下一个界面;若未选中则不带至下一界面
        if (selectedCoupon != null&&couponCheckBox.isChecked()) {
            intent.putExtra("mSelectedCouponBean", selectedCoupon);
        }
        intent.putExtra("bean", bean);
        startActivity(intent);
    }

    /**
     * Inverts the box through setCouponChecked, so with no coupon selected the tap only shows the
     * toast and the box is left as it was.
     */
    @Click
    void onCouponToggleClick() {
        if (couponCheckBox.isChecked()) {
            setCouponChecked(false);
        } else {
            setCouponChecked(true);
        }
    }

    /**
     * The drawable is swapped together with the checked state so the icon matches it; when
     * selectedCoupon is null nothing on the box is changed.
     */
    private void setCouponChecked(boolean checked) {

        if (selectedCoupon == null) {
            showToast("请选择可用优惠券");
        } else {
            if (checked) {
                couponCheckBox.setChecked(true);
                couponCheckBox.setButtonDrawable(R.drawable.select_icon);
            } else {
                couponCheckBox.setChecked(false);
                couponCheckBox.setButtonDrawable(R.drawable.select_icon_disable);
            }
        }
    }

    /**
     * Requests user info with the inherited sessionManager; BuyUserInfoCallback receives the
     * result.
     */
    void loadConfig() {
        ServerApi.getUserInfo(sessionManager, new BuyUserInfoCallback(BuyActivity.this));
    }

    /**
     * Queries the user's coupons for the given saleId through ServerApi, with BuyCouponCallback
     * receiving the result.
     */
    void loadAgreement(String saleId) {
        ServerApi.queryCouponByUser(sessionManager, "1", saleId, new BuyCouponCallback(BuyActivity.this));
    }


    /**
     * Closes this screen when a ProductBuyEvent with isFinish() true is posted; events with false
     * are ignored.
     */
    @Subscribe
    public void onEvent(ProductBuyEvent event) {
        if (event.isFinish()) {
            finish();
        }
    }

    /**
     * Unregistering after the super call pairs with the register in init, so EventBus keeps no
     * reference to the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //订阅者

    @Subscribe
    public void onEvent(selectedCouponBean selectedCouponBean) {
        // Each event replaces any earlier selection, then the box is checked, the coupon's name
        // and threshold are shown, and the keyboard may be hidden.
        Logger.log(simpleName, "event>>>>" + selectedCouponBean.toString());
        selectedCoupon = selectedCouponBean;
        //显示选中的优惠券信息
        showCouponInfo(selectedCouponBean);
        adjustInputMode();

    }

    /**
     * Checking the box here fires its change listener when it was unchecked; the name and use
     * limit are then rendered from an HTML string through Html.fromHtml.
     */
    private void showCouponInfo(selectedCouponBean selectedCouponBean) {
        couponCheckBox.setChecked(true);
        String couponString = " <font color=\"#333333\" size=\"28px\">" + selectedCouponBean.getCouponName() + "</font>" + "<font color=\"#999999\" size=\"24px\">(满" + selectedCouponBean.getUseLimitAmount() + "元可用)</font>";
        couponInfo.setText(Html.fromHtml(couponString));

    }

    /**
     * The window's soft input mode is set to always hidden only when the input method is active
     * and the amount field already holds text; otherwise it is left as it was.
     */
    private void adjustInputMode() {
        //输入框有内容时隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()&&!TextUtils.isEmpty(amountInput.getText())) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * The coupon detail URL is built through CouponUrls.couponUrl from the selected coupon's
     * saleId only when a coupon is selected; otherwise url keeps its initial value.
     */
    @Click
    void openCouponRule() {
        //优惠券详情
        String url = "";
        if (selectedCoupon != null) {
            url = CouponUrls.couponUrl(selectedCoupon.getSaleId(),1);
        }
        Intent intent = new Intent(BuyActivity.this, WebViewUtilActivity_.class);
        intent.putExtra("url", url);
        startActivity(intent);

    }
}
