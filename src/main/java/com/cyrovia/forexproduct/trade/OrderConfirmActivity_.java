/*
 * Subclass of OrderConfirmActivity that supplies the view lookups and intent binding the parent
 * uses. onCreate installs this instance's view notifier while the parent's onCreate runs, reads
 * the order from the intent, then sets the layout. Each setContentView variant notifies
 * onViewChanged, which looks up the views, attaches the click listeners and calls initViews.
 * setIntent reads the order again, so a new intent replaces it.
 */
package com.cyrovia.forexproduct.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.bean.forcexorderBean;
import com.cyrovia.view.EditTextWithClear;

public final class OrderConfirmActivity_
    extends OrderConfirmActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped out and restored around super.onCreate, so the listener
        // registered in init_ attaches to this instance's viewHelper.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        // init_ runs before super.onCreate, so orderBean is already set when the parent's onCreate
        // executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // The layout is set after the swap-back, yet onViewChanged still fires, because
        // setContentView notifies through this instance's viewHelper field.
        setContentView(R.layout.activity_forcex_order_confirm);
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        bindOrderInfo();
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
        masterNameView = ((TextView) hasViews.findViewById(R.id.masterName));
        amountView = ((TextView) hasViews.findViewById(R.id.amount));
        inputField = ((EditTextWithClear) hasViews.findViewById(R.id.et_passwd));
        hintText = ((TextView) hasViews.findViewById(R.id.tv_forget));
        submitButton = ((Button) hasViews.findViewById(R.id.btn_next));
        // Each listener is attached only if the layout has that view; a missing id leaves the
        // field null and skips the listener.
        if (submitButton != null) {
            submitButton.setOnClickListener(new OrderConfirmClickListener(this));
        }
        if (hintText != null) {
            hintText.setOnClickListener(new OrderConfirmBackListener(this));
        }
        // initViews runs after every field and listener has been set, so it can use all of them.
        initViews();
    }

    private void bindOrderInfo() {
        Bundle args_ = getIntent().getExtras();
        // Without extras or without this key, orderBean keeps its current value.
        if ((args_!= null)&&args_.containsKey("mForcexorderBean")) {
            orderBean = ((forcexorderBean) args_.getParcelable("mForcexorderBean"));
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        bindOrderInfo();
    }

}
