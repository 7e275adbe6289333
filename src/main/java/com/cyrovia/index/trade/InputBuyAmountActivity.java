/*
 * Screen where the user enters an amount to buy a product. On view setup it sets the title,
 * requests user info, and either shows the limits from the product data passed in or requests
 * product details. The next button checks the amount against the product's minimum, maximum and
 * step, the balance, the agreement box and any checked coupon's minimum, and only then requests an
 * order number for the purchase. On EventBus, a selectedCouponBean becomes the selected coupon and
 * is shown, and an IndexBuyEvent with its finish flag set closes the screen.
 */
package com.cyrovia.index.trade;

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
import com.cyrovia.bean.getIndexProductInfoBean;
import com.cyrovia.bean.selectedCouponBean;
import com.cyrovia.util.CouponUrls;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.Logger;
import com.cyrovia.util.NetworkUtil;
import com.cyrovia.eventbus.IndexBuyEvent;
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

@EActivity
public class InputBuyAmountActivity extends BaseActivity {
    @Extra
    String productSaleId;
    @Extra
    String title;
    @Extra
    String productId;

    @ViewById
    EditText amountInput;

    @ViewById
    TextView balanceText;

    @ViewById
    Button nextButton;

    @ViewById
    TextView realAmountText;

    @ViewById
    CheckBox agreementCheck;
    @ViewById
    TextView titleText;
    @ViewById
    CheckBox couponCheck;
    @ViewById
    TextView couponInfoText;
    @Extra
    getIndexProductInfoBean indexProductInfo;
    int lever;
    /**
     * Null means nothing entered; onNextClick stops with a prompt until it holds a value.
     */
    Double amount;
    /**
     * Set by the coupon event; null means no coupon, which setCouponChecked and
     * openCouponAgreement both handle.
     */
    selectedCouponBean selectedCoupon;
    String productCode;
    /**
     * Starts at 0, so onNextClick reports too little balance for any positive amount until this is
     * updated.
     */
    double balance = 0;

    @AfterInject
    void initEventBus() {
        EventBus.getDefault().register(this);
    }

    void loadProductInfo() {
        ServerApi.getUserInfo(sessionManager, new InputBuyAmountUserInfoCallback(this));
    }

    void requestBuy(String productCode) {
        ServerApi.queryCouponByUser(sessionManager, "2", productCode, new InputBuyAmountCouponCallback(this));
    }

    @AfterViews
    void initViews() {
        showBackButton();
        if (title != null) {
            setTitleText(title);
        } else {
            setTitleText("输入购买金额");
        }
        // User info is requested on every setup, whether or not product data came with the intent.
        this.loadProductInfo();


        // With product data present, the product name replaces the title set above.
        if (indexProductInfo != null && indexProductInfo.getResult() != null) {
            applyProductInfo();
            setTitleText(indexProductInfo.getResult().getProductName());
        } else {
            loadBalance();
        }

        // 监听输入事件
        this.amountInput.addTextChangedListener(new InputBuyAmountTextWatcher(this));
    }

    /**
     * Fills the limits line, productId, lever and the input hint from the product data. The (int)
     * casts drop fractions, so a minimum of 100.5 shows as 100. The first two blocks catch their
     * own exceptions, so a failure while building the text still lets productId and lever be set.
     */
    void applyProductInfo() {
        try {
            double qigou = 0;
            double singleLimitMin = 0;

            // qigou is still 0 at both checks, so each limit is copied only when non-zero and
            // otherwise shows as 0.
            if (indexProductInfo.getResult().getSingleLimitMin() != qigou) {
                singleLimitMin = indexProductInfo.getResult().getSingleLimitMin();
            }
            if (indexProductInfo.getResult().getAddLimitMin() != qigou) {
                qigou = indexProductInfo.getResult().getAddLimitMin();
            }

            // The upper figure shown is the max invest limit, while onNextClick checks
            // getSingleLimitMax.
            double singleLimitMax = (indexProductInfo.getResult() != null) ? indexProductInfo.getResult().getMaxInvestLimit() : 0;

            titleText.setText((int) singleLimitMin + "元起购，每" + (int) qigou + "元累加，最高限" + (int) singleLimitMax + "元");
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        try {

            productId = (indexProductInfo.getResult() == null) ? "" : String.valueOf(indexProductInfo.getResult().getProductId());
            // lever falls back to 1 when the result is missing.
            lever = (indexProductInfo.getResult() == null) ? 1 : indexProductInfo.getResult().getLever();
        } catch (Exception _e) {
            _e.printStackTrace();
        }

        double singleLimitMin = (indexProductInfo.getResult() != null) ? indexProductInfo.getResult().getSingleLimitMin() : 0;

        amountInput.setHint((int) singleLimitMin + "元起购");
    }

    @CheckedChange
    void onCouponCheckedChanged(boolean isChecked, CompoundButton buttonView) {
        setCouponChecked(isChecked);
    }

    /**
     * With no coupon selected it only shows a toast and leaves the box as the click left it.
     * Otherwise it sets the check state and the matching icon; setChecked with the current state
     * does not call the change listener again, so the call from onCouponCheckedChanged does not
     * loop.
     */
    private void setCouponChecked(boolean isChecked) {
        if (selectedCoupon == null) {
            showToast("请选择可用的优惠券");
        } else {
            if (isChecked) {
                couponCheck.setChecked(true);
                couponCheck.setButtonDrawable(R.drawable.select_icon);
            } else {
                couponCheck.setChecked(false);
                couponCheck.setButtonDrawable(R.drawable.select_icon_disable);
            }

        }
    }

    @Click
    void onCouponCheckClick() {
        if (couponCheck.isChecked()) {
            setCouponChecked(false);
        } else {
            setCouponChecked(true);
        }
    }

    @Click
    void onNextClick() {
        // indexProductInfo must be set by now. A missing amount only shows a prompt.
        if (amount == null) {
            showMessage("请输入购买金额");
            return;
        }
        getIndexProductInfoBean.Result data = indexProductInfo.getResult();
        // Checks run in order and the first failure shows its message and returns. With minimum
        // 100 and maximum 10000, 50 fails here, 20000 fails the maximum, and a passing amount goes
        // on to the balance, agreement and coupon checks.
        if (amount < data.getSingleLimitMin()) {
            showMessage("单笔最低购买金额" + data.getSingleLimitMin());
            return;
        }

        if (amount > data.getSingleLimitMax()) {
            showMessage("超过单笔最大限制");
            return;
        }

        if (amount < data.getSingleLimitMin()) {
            showMessage("起购金额为" + data.getSingleLimitMin() + "元");
            return;
        }
        // The amount must be a whole multiple of the step. With a step of 100, 500 passes but 550
        // fails. A step of 0 means there is no step, so any amount passes.
        if (data.getAddLimitMin() != 0 && amount % data.getAddLimitMin() != 0) {
            showMessage("最低追加金额为： " + data.getAddLimitMin());
            return;
        }


        if (balance < amount) {
            showMessage("账户余额不足，请充值！");
            return;
        }

        if (!agreementCheck.isChecked()) {
            showMessage("合同协议未勾选");
            return;
        }
        // A coupon's minimum applies only while one is selected and its box is checked; with a
        // minimum of 500, an amount of 300 is refused.
        if (selectedCoupon != null && couponCheck.isChecked()) {
            if (selectedCoupon.getUseLimitAmount() > amount) {
                showMessage("使用该优惠券购买金额必须大于" + selectedCoupon.getUseLimitAmount());
                return;
            }
        }


        submitBuy(amount);
    }


    @Click
    void openContract() {
        // The contract opens only with a network connection and product data; each missing
        // condition shows its own message.
        boolean isNetWork = NetworkUtil.isConnected();
        if (isNetWork) {
            if (indexProductInfo != null) {
                Intent intent = new Intent(this, WebViewUtilActivity_.class);
                intent.putExtra("url", indexProductInfo.getResult().getContractUrl());
                startActivity(intent);
            } else {
                showMessage("数据有误，请刷新");
            }
        } else {
            showMessage("网络请求失败请重试");
        }

    }

    @Click
    void openCouponAgreement() {
        String url = "";
        if (selectedCoupon != null)
            url = CouponUrls.couponUrl(selectedCoupon.getSaleId(), 2);

        Intent intent = new Intent(this, WebViewUtilActivity_.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    // 加载产品信息
    void loadBalance() {
        // Requests product details for the sale and product ids; the reply goes to
        // InputBuyAmountProductInfoCallback with this activity.
        ServerApi.getIndexProductInfoDetail(productSaleId, productId, new InputBuyAmountProductInfoCallback(this));
    }

    private void submitBuy(final double amount) {
        // The amount travels with the callback so it is at hand when the order number arrives.
        ServerApi.getOrderNo(sessionManager, new InputBuyAmountOrderCallback(this, amount));
    }

    void loadProductLimit() {
        ServerApi.getAccount(sessionManager, new InputBuyAmountAccountCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no event is delivered while the activity is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(IndexBuyEvent event) {
        if (event.isFinish()) {
            this.finish();
        }
    }

    @Subscribe
    public void onEvent(selectedCouponBean selected) {
        Logger.log(simpleName, "event>>>>" + selected.toString());
        // Must be set before showCoupon: checking the box there can fire onCouponCheckedChanged,
        // and setCouponChecked shows a choose-a-coupon toast when selectedCoupon is null.
        this.selectedCoupon = selected;
        showCoupon(selected);
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager imm_ = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and the amount field has text,
        // by setting the window's soft input mode to always hidden.
        if (imm_.isActive() && !TextUtils.isEmpty(amountInput.getText())) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    private void showCoupon(selectedCouponBean selectedCoupon) {
        couponCheck.setChecked(true);
        // Builds two HTML font spans, the coupon name and the minimum amount it needs, rendered
        // through Html.fromHtml.
        String strCoupon = " <font color=\"#333333\" size=\"28px\">" + selectedCoupon.getCouponName() + "</font>"
                + "<font color=\"#999999\" size=\"24px\">(满" + selectedCoupon.getUseLimitAmount() + "元可用)</font>";
        couponInfoText.setText(Html.fromHtml(strCoupon));
    }
}
