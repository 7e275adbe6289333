/*
 * Success screen after a withdrawal: initViews fills in the title and fixed messages and calls
 * setLoggedIn(true) on the application, and the done button posts ExtractEvent(true), which a
 * registered ExtractMoneyActivity receives.
 */
package com.cyrovia.activity.trade;

import android.widget.Button;
import android.widget.TextView;

import com.cyrovia.MainApplication_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.eventbus.ExtractEvent;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 提现成功页面
 */
@EActivity
public class ExtractSuccessActivity extends BaseActivity {

    @ViewById
    TextView messageView;
    @ViewById
    TextView smsView;
    @ViewById
    Button nextButton;

    @AfterInject
    void init() {
    }

    @AfterViews
    void initViews() {
        super.setTitleText("成功");
        super.showBackButton();
        messageView.setText("提现成功");
        smsView.setText("提现申请已提交，资金将在1-3个工作日到账，如遇节假日顺延，请注意查收。");
        MainApplication_.getInstance().setLoggedIn(true);
    }

    @Click
    void onDoneClick() {
        // The event is posted before finish, so the withdraw screen beneath also closes.
        EventBus.getDefault().post(new ExtractEvent(true));
        finish();
    }
}
