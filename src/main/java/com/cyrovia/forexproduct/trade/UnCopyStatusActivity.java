/*
 * Result screen shown after a copy is ended. It displays the master name, copied amount, total
 * profit, USD asset and balance from the cancel reply passed in as an extra. The system back key,
 * the title back control and onCloseClick all go through finishWithEvent, which posts a StateEvent
 * with visible true and then finishes.
 */
package com.cyrovia.forexproduct.trade;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.cancel_copyBean;
import com.cyrovia.eventbus.StateEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 点击完成关闭页面。
 */
@EActivity
public class UnCopyStatusActivity extends BaseActivity {

    /**
     * Set from the mCancel_copyBean extra; showStatus reads its result without a null check, so
     * the extra must be supplied.
     */
    @Extra
    cancel_copyBean cancelCopyBean;
    @ViewById
    ImageView statusImage;
    @ViewById
    TextView statusText;
    @ViewById
    TextView masterNameView;
    @ViewById
    TextView copyAmountView;
    @ViewById
    TextView totalProfitView;
    @ViewById
    TextView usdAssetView;
    @ViewById
    TextView balanceView;
    @ViewById
    Button confirmButton;

    @AfterViews
    void initPage() {

        setTitleText("解除跟单");

        showStatus();



        // The title-bar back control goes through finishWithEvent, just like the system back key.
        super.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithEvent();
            }
        });
    }

    /**
     * Marked to run on the UI thread; UnCopyStatusActivity_ overrides it to post this body through
     * UiThreadExecutor.
     */
    @UiThread
    void showStatus() {
        masterNameView.setText(cancelCopyBean.getResult().getMasterName());
        copyAmountView.setText(cancelCopyBean.getResult().getCopyAmout());
        totalProfitView.setText(cancelCopyBean.getResult().getTotal_profit());
        usdAssetView.setText(cancelCopyBean.getResult().getUsd_asset());
        balanceView.setText(cancelCopyBean.getResult().getBalance());

    }

    @Click
    void onCloseClick() {
        finishWithEvent();
    }
    @Override
    public void onBackPressed() {
        finishWithEvent();
    }
    private void finishWithEvent() {
        // The event is posted before finish; UnCopyMasterActivity finishes itself when it receives
        // the event with visible true.
        EventBus.getDefault().post(new StateEvent(true));
        finish();
    }
}
