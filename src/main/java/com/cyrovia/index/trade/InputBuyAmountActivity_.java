/*
 * Subclass that builds the buy-amount screen. onCreate swaps in its own view notifier, registers
 * for view changes, reads extras and registers with EventBus before super.onCreate, restores the
 * previous notifier, then sets the activity_index_buy layout. Each setContentView override
 * notifies viewNotifier, so onViewChanged looks up the views, attaches listeners to those present
 * and runs initViews.
 */
package com.cyrovia.index.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.bean.getIndexProductInfoBean;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InputBuyAmountActivity_ extends InputBuyAmountActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With its own notifier in place, the listener registration in initFromBundle lands on
        // viewNotifier; the old notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Goes through the override below, which triggers onViewChanged and so initViews.
        setContentView(R.layout.activity_index_buy);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readExtras();
        initEventBus();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        amountInput = ((EditText) hasViews.findViewById(R.id.amount));
        balanceText = ((TextView) hasViews.findViewById(R.id.balance));
        nextButton = ((Button) hasViews.findViewById(R.id.btn_next));
        realAmountText = ((TextView) hasViews.findViewById(R.id.real_amout));
        agreementCheck = ((CheckBox) hasViews.findViewById(R.id.check_box));
        titleText = ((TextView) hasViews.findViewById(R.id.toastitle));
        couponCheck = ((CheckBox) hasViews.findViewById(R.id.check_coupon));
        couponInfoText = ((TextView) hasViews.findViewById(R.id.coupon_info));
        // These two views are only looked up to attach listeners and are not kept in fields.
        View Coupon_textview = hasViews.findViewById(R.id.Coupon_textview);
        View contract_agreement = hasViews.findViewById(R.id.contract_agreement);

        // Each listener is attached only when its view exists, so a layout without that id leaves
        // the action unhandled instead of throwing.
        if (Coupon_textview != null) {
            Coupon_textview.setOnClickListener(new InputBuyAmountFirstClickListener(this));
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new InputBuyAmountSecondClickListener(this));
        }
        if (contract_agreement != null) {
            contract_agreement.setOnClickListener(new InputBuyAmountThirdClickListener(this));
        }
        if (couponInfoText != null) {
            couponInfoText.setOnClickListener(new InputBuyAmountFourthClickListener(this));
        }
        if (couponCheck != null) {
            couponCheck.setOnCheckedChangeListener(new InputBuyAmountCheckedChangeListener(this));
        }
        // Runs after every lookup because initViews uses amountInput and, through
        // applyProductInfo, titleText.
        initViews();
    }

    private void readExtras() {
        Bundle args_ = getIntent().getExtras();
        if (args_ != null) {
            if (args_.containsKey("productSaleId")) {
                productSaleId = args_.getString("productSaleId");
            }
            if (args_.containsKey("title")) {
                title = args_.getString("title");
            }
            if (args_.containsKey("productId")) {
                productId = args_.getString("productId");
            }
            // The product data is stored under the key "indexProductInfoBean", not the field name,
            // and read as a Serializable; another type under that key throws ClassCastException.
            if (args_.containsKey("indexProductInfoBean")) {
                indexProductInfo = ((getIndexProductInfoBean) args_.getSerializable("indexProductInfoBean"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so later reads use the new intent; screens already built are not
        // refreshed.
        readExtras();
    }

}
