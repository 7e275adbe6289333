/*
 * Screen for ending a copy relationship with a master. After the views are bound it shows the name
 * and copied amount from the extras, watches the password field and loads an estimate. A
 * WeakHandler sends code 1000, which handleMessage turns into an asset-detail load, and that
 * callback then reloads the estimate. The next button requests an order number; its callback
 * stores orderNo and calls submitUncopy with the typed password. A StateEvent whose visible flag
 * is true, posted by UnCopyStatusActivity when it closes, finishes this screen.
 */
package com.cyrovia.forexproduct.trade;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.activity.account.authenticationActivity_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.UncopyResultBean;
import com.cyrovia.bean.estimateUncopyMasterBean;
import com.cyrovia.eventbus.StateEvent;
import com.cyrovia.util.ServerApi;
import com.cyrovia.util.Logger;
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

@EActivity
public class UnCopyMasterActivity extends BaseActivity implements Handler.Callback {


    @ViewById
    EditTextWithClear passwordInput;
    @ViewById
    TextView forgetView;
    @ViewById
    Button confirmButton;
    /**
     * Identifies the master in every server call on this screen; it is read from the masterCode
     * extra.
     */
    @Extra
    String masterCode;
    @Extra
    String masterName;
    @ViewById
    TextView masterNameView;
    @ViewById
    TextView copyAmountView;
    @ViewById
    TextView profitView;
    @ViewById
    TextView usdAmountView;
    @ViewById
    TextView amountView;
    /**
     * passwordField, forgetLink and nextButton are set by UnCopyMasterActivity_ to the same
     * objects as passwordInput, forgetView and confirmButton.
     */
    @ViewById
    EditTextWithClear passwordField;
    @ViewById
    TextView forgetLink;
    @ViewById
    Button nextButton;
    /**
     * Taken from the copyAmout extra at first, then replaced by each successful asset-detail
     * reply.
     */
    @Extra
    double copyAmount;

    private UncopyResultBean uncopyResult;

    @AfterViews
    void initPage() {

        uncopyResult = new UncopyResultBean();
        // This registration pairs with the unregister in onDestroy and lets the StateEvent from
        // the status screen reach onEvent.
        EventBus.getDefault().register(this);

        showMasterInfo();
        showBackButton();
        setTitleText("解除跟单");

        bindPasswordWatcher();
        // The estimate loads once right away, before any timed asset refresh.
        loadEstimate();
        // 每隔一秒发送消息 1000，定时刷新资产明细
        countDownTimer = new WeakHandler(this, 3000);
        // Code 1000 is the one handleMessage maps to loadAssetDetail.
        countDownTimer.sendDelayed(1000, 1000L);
    }

    private void showMasterInfo() {
        masterNameView.setText(masterName);
        // Shows the value from the extra; later asset replies change copyAmount but not this text.
        copyAmountView.setText("$ " + MoneyFormatter.format(copyAmount));
    }

    private WeakHandler countDownTimer;

    private void bindPasswordWatcher() {
        passwordInput.addTextChangedListener(new UnCopyPasswordWatcher(this));
    }

    /**
     * Called from initPage and again from UnCopyAssetDetailCallback.onFinish after each
     * asset-detail reply.
     */
    final void loadEstimate() {

        ServerApi.estimateUncopyMaster(sessionManager, masterCode,
                new UnCopyEstimateCallback(UnCopyMasterActivity.this));
    }

    // 获取该交易员的总投资、总收益
    private void loadAssetDetail() {

        ServerApi.getForexFollowMasterAssetDetail(sessionManager, masterCode, new UnCopyAssetDetailCallback(UnCopyMasterActivity.this));
    }

    /**
     * Example: balance 1000, hold profit 40 and master profit 25 show $25 in usdAmountView and
     * $1015 in amountView.
     */
    void showEstimate(estimateUncopyMasterBean.Result result) {
        usdAmountView.setText("$" + MoneyFormatter.format(result.getMasterProfitUsd()));
        double account = result.getBalanceUsd() + result.getHoldProfitUsd() - result.getMasterProfitUsd();
        amountView.setText("$" + MoneyFormatter.format(account));
    }

    /**
     * Negative values use downTextColor, while zero and positive values use text_red. Zero is the
     * only value shown without the "$" prefix: -5 and 5 get the prefix, 0 does not.
     */
    public void setColoredAmount(TextView view, double d) {
        if (d < 0) {
            view.setTextColor(getResources().getColor(R.color.downTextColor));
            view.setText("$" + MoneyFormatter.format(d));
        } else if (d == 0) {
            view.setTextColor(getResources().getColor(R.color.text_red));
            view.setText(MoneyFormatter.format(d));
        } else {
            view.setTextColor(getResources().getColor(R.color.text_red));
            view.setText("$" + MoneyFormatter.format(d));
        }
    }


    @Click
    void openAuthentication() {
        startActivity(new Intent(getApplicationContext(), authenticationActivity_.class));
    }

    @Click
    void onNextClick() {
        requestOrderNo();
    }

    private void requestOrderNo() {

        ServerApi.getOrderNo(sessionManager, new UnCopyOrderNoCallback(UnCopyMasterActivity.this));
    }

    /**
     * Filled by UnCopyOrderNoCallback just before it calls submitUncopy, which sends it with the
     * cancel request.
     */
    String orderNo;

    final void submitUncopy() {
        // The password is read at submit time, so it is whatever the field holds when the order
        // number arrives.
        String password = passwordInput.getText().toString();


        ServerApi.cancelCopy(sessionManager, orderNo, masterCode, password, new UnCopyMasterCallback(UnCopyMasterActivity.this));

    }

    /**
     * Set true in onResume and cleared by UnCopyEstimateCallback when it finishes, so only the
     * estimate running at that point shows the loader.
     */
    boolean resumed = false;

    @Subscribe
    public void onEvent(StateEvent entity) {

        // Only events whose visible flag is true close the screen; all others are ignored.
        if (entity.getVisible())
            finish();

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                loadAssetDetail();
                break;
            default:
                break;
        }
        // Every message code is logged, including unhandled ones, and returning true reports each
        // one as handled.
        Logger.log(Integer.valueOf(msg.what));
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks the handler for an immediate send and then marks the screen as resumed
        // for the next estimate's loader.
        countDownTimer.sendImmediately();
        resumed = true;
    }

    @Override
    public void onPause() {
        // Pending timer work is cancelled on pause and asked for again in onResume.
        countDownTimer.cancelMessage();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both the handler and the EventBus registration made in initPage are torn down here.
        countDownTimer.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
