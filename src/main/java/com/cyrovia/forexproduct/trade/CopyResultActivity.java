/*
 * Shows the outcome of a copy-trade order. The isSuccess extra selects a success or failure image
 * and text, and the order bean supplies the master name and the follow amount. Leaving with the
 * next button or the back key posts EnabledEventE(true) before finishing. InputCopyAmoutActivity
 * and OrderConfirmActivity finish when they receive an enabled event, so the whole copy flow
 * closes together.
 */
package com.cyrovia.forexproduct.trade;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.forcexorderBean;
import com.cyrovia.eventbus.EnabledEventE;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity
public class CopyResultActivity extends BaseActivity {
    @ViewById
    ImageView statusImage;
    @ViewById
    TextView statusText;
    @ViewById
    TextView masterNameView;
    @ViewById
    TextView amountView;
    @ViewById
    Button nextButton;

    @Extra
    forcexorderBean orderBean;
    /**
     * The default is false, so the failure state is shown when the extra is absent.
     */
    @Extra
    Boolean isSuccess = false;

    @AfterViews
    void setupViews() {
        setTitleText("跟单详情");
        if (isSuccess) {
            statusImage.setImageResource(R.drawable.buy_cheng);
            statusText.setText("跟单成功");
        } else {
            statusImage.setImageResource(R.drawable.buy_shibai);
            statusText.setText("跟单失败");
        }

        bindOrderInfo();
        super.setBackListener(new CopyResultClickListener(this));
    }

    /**
     * Needs orderBean to have been injected from the intent, because it is dereferenced directly.
     */
    private void bindOrderInfo() {
        masterNameView.setText(orderBean.getMasterName());
        amountView.setText("$ " + orderBean.getFollowUsd());
    }

    @Click
    void onNextClicked() {
        finishWithSuccessEvent();
    }

    @Override
    public void onBackPressed() {
        finishWithSuccessEvent();
    }

    final void finishWithSuccessEvent() {

        // The event is posted before finish so that the earlier screens, which are still
        // registered, receive it as this one closes.
        EventBus.getDefault().post(new EnabledEventE(true));
        finish();
    }
}
