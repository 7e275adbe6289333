/*
 * Subclass of UnCopyStatusActivity that reads the cancel result from the intent, binds the status
 * views and moves showStatus onto the UI thread. onCreate installs this instance's view notifier
 * while super.onCreate runs, reads the mCancel_copyBean extra, then sets the layout. Each
 * setContentView variant notifies onViewChanged, which finds the views, attaches the confirm
 * listener and calls initPage. Because initPage calls showStatus, the texts are filled by the task
 * that the override below posts.
 */
package com.cyrovia.forexproduct.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.bean.cancel_copyBean;

import org.androidannotations.api.UiThreadExecutor;

public final class UnCopyStatusActivity_
    extends UnCopyStatusActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        // The extra is read first, so cancelCopyBean is set before initPage can use it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Setting the layout makes this instance's viewHelper call onViewChanged, which is what
        // finally runs initPage.
        setContentView(R.layout.activity_uncopystatus);
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        statusImage = ((ImageView) hasViews.findViewById(R.id.img_status));
        statusText = ((TextView) hasViews.findViewById(R.id.tv_status));
        masterNameView = ((TextView) hasViews.findViewById(R.id.tv_masterName));
        copyAmountView = ((TextView) hasViews.findViewById(R.id.tv_Copy_amount));
        totalProfitView = ((TextView) hasViews.findViewById(R.id.tv_total_profit));
        usdAssetView = ((TextView) hasViews.findViewById(R.id.tv_usd_asset));
        balanceView = ((TextView) hasViews.findViewById(R.id.tv_balance));
        confirmButton = ((Button) hasViews.findViewById(R.id.btn_next));
        // The listener is attached only if btn_next exists in the layout.
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new UnCopyStatusSecondClickListener(this));
        }
        initPage();
    }

    private void injectExtras_() {
        Bundle args_ = getIntent().getExtras();
        // The bean is read as a Serializable; without the key, cancelCopyBean keeps its current
        // value.
        if ((args_!= null)&&args_.containsKey("mCancel_copyBean")) {
            cancelCopyBean = ((cancel_copyBean) args_.getSerializable("mCancel_copyBean"));
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent reads the extra again, but the views only change when showStatus runs
        // again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    void showStatus() {
        // 切换到主线程执行父类的界面更新
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The qualified super call runs the parent's body rather than this override, which
                // would just post the task again.
                UnCopyStatusActivity_.super.showStatus();
            }
        }, 0L);
    }

}
