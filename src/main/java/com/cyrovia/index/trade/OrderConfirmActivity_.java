/*
 * Subclass of OrderConfirmActivity that wires its annotated members in lifecycle order. Before
 * super.onCreate, onCreate creates userPrefs, reads the "bean", "amount", "orderNo" and
 * "mSelectedCouponBean" extras and calls init; it then sets activity_index_confirm. That call
 * raises a view-changed notice whose handler looks up every view, links btn_next to onConfirmClick
 * and tv_forgetPasswd to onForgetPasswordClick, and finally calls setupViews. productInfo and
 * amount are therefore in place when loadOrderData reads them.
 */
package com.cyrovia.index.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.bean.getIndexProductInfoBean;
import com.cyrovia.bean.selectedCouponBean;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.view.EditTextWithClear;

public final class OrderConfirmActivity_
        extends OrderConfirmActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in init_ attach here; the
        // old one is restored once super.onCreate returns.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_index_confirm);
    }

    private void init_(Bundle savedInstanceState) {
        userPrefs = new AppPrefs(this);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readExtras();
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each inflate variant keeps the fields bound whichever setContentView
        // overload is used.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        passwordInput = ((EditTextWithClear) finder.findViewById(R.id.et_passwd));
        confirmButton = ((Button) finder.findViewById(R.id.btn_next));
        purchaseRateView = ((TextView) finder.findViewById(R.id.purchaseRate));
        poundageView = ((TextView) finder.findViewById(R.id.poundage));
        periodView = ((TextView) finder.findViewById(R.id.period));
        buyAmountView = ((TextView) finder.findViewById(R.id.buy_amout));
        payAmountView = ((TextView) finder.findViewById(R.id.pay_amout));
        couponView = ((TextView) finder.findViewById(R.id.tv_coupon));
        payView = ((TextView) finder.findViewById(R.id.tv_pay));
        // Held only locally, since only its click handler is needed.
        View view_forgetPasswd = finder.findViewById(R.id.tv_forgetPasswd);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderConfirmActivity_.this.onConfirmClick();
                }
            });
        }
        if (view_forgetPasswd!= null) {
            view_forgetPasswd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderConfirmActivity_.this.onForgetPasswordClick();
                }
            });
        }
        // Called after all the lookups, so setupViews finds every view field assigned.
        setupViews();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("bean")) {
                // Read as a Serializable and cast; a missing key leaves productInfo null.
                this.productInfo = ((getIndexProductInfoBean) extras_.getSerializable("bean"));
            }
            if (extras_.containsKey("amount")) {
                // getDouble is read only when the key exists, so amount otherwise keeps 0.0.
                this.amount = extras_.getDouble("amount");
            }
            if (extras_.containsKey("orderNo")) {
                this.orderNo = extras_.getString("orderNo");
            }
            if (extras_.containsKey("mSelectedCouponBean")) {
                // The coupon travels as a Parcelable, unlike productInfo.
                this.mSelectedCouponBean = ((selectedCouponBean) extras_.getParcelable("mSelectedCouponBean"));
            }
        }
    }

    /**
     * A replacing intent refreshes the fields but not the views already filled.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

}
