/*
 * Recharge failure screen: it shows the failure text passed in the content extra and offers a
 * retry that requests a new order number from ServerApi. loadRechargeStatus sends rechargeBean to
 * ServerApi.deposit. The back key does not leave directly; onBackPressed shows a dialog asking
 * whether to give up the order, whose buttons are handled by FailDialogConfirmListener and
 * FailDialogCancelListener.
 */
package com.cyrovia.activity.trade;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovia.base.BaseActivity;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.ServerApi;
import com.cyrovia.webapi.trade.TradeApi;
import com.cyrovia.webapi.trade.bean.RechargeBean;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 充值失败页面
 */
@EActivity
public class FailActivity extends BaseActivity {

    @ViewById
    TextView messageView;
    @ViewById
    TextView contentView;
    @ViewById
    Button nextButton;
    @Pref
    AppPrefs prefs;
    @Extra
    String contentText;
    Intent currentIntent;
    private TradeApi tradeApi;
    /**
     * Starts as a new RechargeBean, so deposit is given an object even when the intent has no
     * rechargeBean extra.
     */
    @Extra
    RechargeBean rechargeBean = new RechargeBean();
    @AfterInject
    void init() {
        currentIntent = getIntent();
        tradeApi = new TradeApi(FailActivity.this);

    }

    @AfterViews
    void initViews() {
        super.setBackListener(new FailRetryClickListener2(FailActivity.this));
        setTitleText("充值失败");
        // Only non-empty content replaces the layout's own text in contentView.
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
    }

    void loadRechargeStatus() {
        ServerApi.deposit(prefs,rechargeBean, new RechargeCallback(FailActivity.this));
    }

    @Click
    void onRetryClick() {
        ServerApi.getOrderNo(prefs, new OrderNoCallback2(FailActivity.this));

    }

    /**
     * super.onBackPressed is not called, so the screen stays open until one of the dialog's
     * listeners acts.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * 退出充值弹窗询问
     */
    private void showExitDialog() {
        new AlertDialog.Builder(FailActivity.this)
                .setMessage("充值尚未完成，是否放弃该订单？")
                .setPositiveButton("放弃", new FailDialogConfirmListener(FailActivity.this))
                .setNegativeButton("取消", new FailDialogCancelListener(FailActivity.this)).
                show();
    }
}
