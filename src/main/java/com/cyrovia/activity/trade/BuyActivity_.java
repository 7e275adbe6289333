/*
 * Subclass that wires BuyActivity to its layout and extras. Before super.onCreate, onCreate
 * installs its own OnViewChangedNotifier, registers itself on it, copies the intent extras into
 * productBean and productId and calls init; afterwards it restores the previous notifier and sets
 * the content view. Each setContentView overload notifies the listener, so onViewChanged runs once
 * the layout exists, finds each view by id, attaches the click and checked-change listeners and
 * only then calls initViews. This order lets init run without views while initViews can use them.
 */
package com.cyrovia.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.webapi.product.bean.ProductBaseBean;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BuyActivity_
    extends BuyActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier in and back out makes the registration in restoreBuyState
        // land on this instance's notifier and leaves the previous one in place afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreBuyState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_buy);
    }

    /**
     * Extras are copied before init runs and well before initViews reads productBean and
     * productId.
     */
    private void restoreBuyState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectBuyExtras();
        this.init();
    }

    /**
     * Each overload calls the platform first and then notifies, so views are bound whichever
     * overload sets the layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id absent from the layout, so each listener below is
        // attached only when its view was found.
        usableAmount = ((TextView) hasViews.findViewById(R.id.usable_amount));
        amountInput = ((EditText) hasViews.findViewById(R.id.amount));
        agreementCheckBox = ((CheckBox) hasViews.findViewById(R.id.check_box));
        nextButton = ((Button) hasViews.findViewById(R.id.btn_next));
        couponCheckBox = ((CheckBox) hasViews.findViewById(R.id.check_coupon));
        couponInfo = ((TextView) hasViews.findViewById(R.id.coupon_info));
        View view_contract_agreement = hasViews.findViewById(R.id.contract_agreement);
        View view_Coupon_textview = hasViews.findViewById(R.id.Coupon_textview);
        if (view_contract_agreement!= null) {
            view_contract_agreement.setOnClickListener(new BuySubmitClickListener(this));
        }
        if (nextButton!= null) {
            nextButton.setOnClickListener(new BuyConfirmClickListener(this));
        }
        if (view_Coupon_textview!= null) {
            view_Coupon_textview.setOnClickListener(new BuyCouponClickListener(this));
        }
        if (couponInfo!= null) {
            couponInfo.setOnClickListener(new BuyAgreementClickListener(this));
        }
        if (couponCheckBox!= null) {
            couponCheckBox.setOnCheckedChangeListener(new BuyCheckedChangeListener(this));
        }
        // Called last, after every view field and listener is bound.
        initViews();
    }

    private void injectBuyExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // The product bean is read as a Serializable from the extra key orderBean; when the
            // key is absent, productBean keeps its current value.
            if (extras_.containsKey("orderBean")) {
                productBean = ((ProductBaseBean) extras_.getSerializable("orderBean"));
            }
            if (extras_.containsKey("productId")) {
                productId = extras_.getString("productId");
            }
        }
    }

    /**
     * Re-reads the extras whenever the intent is replaced, so productBean and productId follow the
     * newest intent; keys missing from it leave the fields unchanged.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectBuyExtras();
    }

}
