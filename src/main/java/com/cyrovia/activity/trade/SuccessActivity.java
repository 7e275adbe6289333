/*
 * Result screen shown after a completed action. It displays the message and SMS text from the
 * SuccessInfoBean extra and marks the application as logged in. When next is clicked it posts the
 * bean's event object on EventBus, if there is one, and closes.
 */
package com.cyrovia.activity.trade;

import android.widget.TextView;

import com.cyrovia.MainApplication_;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.SuccessInfoBean;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity
public class SuccessActivity extends BaseActivity {

    @ViewById
    TextView messageView;

    @ViewById
    TextView smsView;

    @Extra
    SuccessInfoBean successInfoBean;

    @AfterInject
    void prepare() {

    }

    @AfterViews
    void initView() {
        super.setTitleText("成功");
        super.showBackButton();
        // initView reads successInfoBean, so the extra must already be loaded when the views are
        // bound.
        messageView.setText(successInfoBean.getMsg());
        smsView.setText(successInfoBean.getSmscontent());
        MainApplication_.getInstance().setLoggedIn(true);
    }

    @Click
    void onNextClick() {
        if (successInfoBean.getEventObject() != null){
            // OrderBuyCallback supplies a ProductBuyEvent here; the event is posted before finish
            // runs.
            EventBus.getDefault().post(successInfoBean.getEventObject());
        }

        finish();
    }
}
