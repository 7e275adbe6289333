/*
 * Recharge chooser screen with an RMB entry and a forex entry. The RMB entry goes through
 * gotoIntent, which sends users with status 1, 2 or 3 to a setup screen instead of
 * RechargeActivity_. The forex entry opens ForexRechargeActivity_ directly when the session's mt4
 * id is positive. Otherwise it starts account opening for a result and moves on to forex recharge
 * when that returns RESULT_OK. The screen subscribes to EventBus in initView and closes itself
 * when a RecharageEvent reports finish.
 */
package com.cyrovia.activity.trade;

import android.content.Intent;

import com.cyrovia.activity.account.NameidentificationAty_;
import com.cyrovia.activity.account.SetBankID_;
import com.cyrovia.activity.account.SettradePass_;
import com.cyrovia.activity.account.forex.ForexRechargeActivity_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.eventbus.RecharageEvent;
import com.cyrovia.forexproduct.account.OpenForexAccount_;
import com.cyrovia.util.Logger;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择充值
 * 人民币， 外汇按钮点击事件
 */
@EActivity
public class SelectRechargeActivity extends BaseActivity {

    @AfterViews
    void initView() {
        // Registration happens once the views are bound, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        setTitleText("充值");
        showBackButton();
    }

    @Click
    void onRechargeClick() {
        gotoIntent(new Intent(SelectRechargeActivity.this, RechargeActivity_.class));
    }

    @Click
    void onForexRechargeClick() {

        // 没有mt4账号
        if((int)sessionManager.mt4Id().get() <= 0){
            // Request code 100 is passed, but onActivityResult checks only the result code.
            startActivityForResult(new Intent(SelectRechargeActivity.this, OpenForexAccount_.class), 100);
        }
        else {
            startActivity(new Intent(SelectRechargeActivity.this, ForexRechargeActivity_.class));
        }
    }

    private void gotoIntent( Intent intent) {
        try
        {
            // For example, status 3 opens SetBankID_ in place of RechargeActivity_; any other
            // value outside 1 to 3 opens the requested intent.
            if (1 == (int)sessionManager.UserStatus().get()){
                // 开通交易密码
                startActivity(new Intent(SelectRechargeActivity.this, SettradePass_.class));
            }
            else if (2 == (int)sessionManager.UserStatus().get()) {
                // 完善个人信息
                startActivity(new Intent(SelectRechargeActivity.this, NameidentificationAty_.class));
            }
            else if (3 == (int)sessionManager.UserStatus().get()){
                // 绑卡
                startActivity(new Intent(SelectRechargeActivity.this, SetBankID_.class));
            }
            else{
                // 可以点击跳转
                startActivity(intent);
            }
        }
        catch  (Exception e){
            Logger.error(simpleName,"gotoIntent Exception" + e.getLocalizedMessage());
            MobclickAgent.reportError(this, e.getLocalizedMessage());
        }
    }
    //开户返回时
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.log(simpleName, "onActivityResult>>>>>>>");
        // A cancelled or failed account opening leaves the user on this chooser.
        if(resultCode == RESULT_OK) {
            Logger.log(simpleName, "RESULT_OK>>>>>>>");
            startActivity(new Intent(SelectRechargeActivity.this, ForexRechargeActivity_.class));
        }
    }

    @Subscribe
    public void onEvent(RecharageEvent finishEvent) {
        // Only events whose isFinish is true close the screen; others are ignored.
        if (finishEvent.isFinish()){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering events to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
