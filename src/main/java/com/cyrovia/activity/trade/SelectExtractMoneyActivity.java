/*
 * Withdrawal chooser screen with one entry for the RMB withdrawal screen and one for the forex
 * withdrawal screen. Both clicks go through gotoIntent, which reads the session's user status.
 * While that status is 1, 2 or 3 it opens a setup screen in place of the requested one.
 */
package com.cyrovia.activity.trade;

import android.content.Intent;

import com.cyrovia.activity.account.NameidentificationAty_;
import com.cyrovia.activity.account.SetBankID_;
import com.cyrovia.activity.account.SettradePass_;
import com.cyrovia.activity.account.forex.ForexWithDrawActivity_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.util.Logger;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

/**
 * 选择取现
 * 人民币， 外汇按钮点击事件
 */
@EActivity
public class SelectExtractMoneyActivity extends BaseActivity {

    @AfterViews
    void initView() {
        setTitleText("提现");
        showBackButton();
    }

    @Click
    void onExtractMoneyClick() {
        gotoIntent(new Intent(SelectExtractMoneyActivity.this, ExtractMoneyActivity_.class));
    }

    @Click
    void onForexWithdrawClick() {
        gotoIntent(new Intent(SelectExtractMoneyActivity.this, ForexWithDrawActivity_.class));
    }


    /**
     * Each branch calls sessionManager.UserStatus().get() again. Any exception while reading or
     * casting it is logged and reported to MobclickAgent, and then no screen opens.
     */
    private void gotoIntent( Intent intent) {
        try
        {
            // For example, status 2 opens NameidentificationAty_ even after the forex entry was
            // tapped; any value other than 1, 2 or 3 opens the requested intent.
            if (1 == (int)sessionManager.UserStatus().get()){
                // 开通交易密码
                startActivity(new Intent(SelectExtractMoneyActivity.this, SettradePass_.class));
            }
            else if (2 == (int)sessionManager.UserStatus().get()) {
                // 完善个人信息
                startActivity(new Intent(SelectExtractMoneyActivity.this, NameidentificationAty_.class));
            }
            else if (3 == (int)sessionManager.UserStatus().get()){
                // 绑卡
                startActivity(new Intent(SelectExtractMoneyActivity.this, SetBankID_.class));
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

}
