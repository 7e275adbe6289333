/*
 * Subclass that binds InputBuyAmountActivity to its layout. initBinder creates the API client,
 * reads the product info from the "bean" extra and registers the screen, all before
 * super.onCreate. setContentView then fires onViewChanged, which looks up the title, balance,
 * amount, button, checkbox and leveraged-amount views. It attaches the next and agreement click
 * handlers and finally calls initViews, which depends on productInfo and these views being set.
 */
package com.cyrovia.indexAsset.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.bean.getIndexProductInfoBean;
import com.cyrovia.common.ActivityApiClient;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 指数产品输入购买金额
 * 
 */
public final class InputBuyAmountActivity_
    extends InputBuyAmountActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the layout through the setContentView overrides and calls back onViewChanged.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    /**
     * Sets apiClient and productInfo before super.onCreate, so both are ready before initViews
     * runs from onViewChanged.
     */
    private void initBinder(Bundle savedInstanceState) {
        apiClient = new ActivityApiClient(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        registerActivity();
    }

    /**
     * Without the "bean" key, productInfo stays null, and initViews cannot read the product
     * limits.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ !=  null) {
            if (extras_ .containsKey("bean")) {
                // The extra is read as a Serializable and cast, so the caller must pass a
                // getIndexProductInfoBean under "bean".
                productInfo = ((getIndexProductInfoBean) extras_.getSerializable("bean"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.findViewById(R.id.toastitle));
        balanceText = ((TextView) hasViews.findViewById(R.id.balance));
        amountInput = ((EditText) hasViews.findViewById(R.id.amount));
        nextButton = ((Button) hasViews.findViewById(R.id.btn_next));
        agreementCheckBox = ((CheckBox) hasViews.findViewById(R.id.check_box));
        realAmountText = ((TextView) hasViews.findViewById(R.id.real_amout));
        // The next handler is attached only when the button exists in the layout.
        if (nextButton!= null) {
            nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onNextClick();
                }
            });
        }
        {
            // The agreement link is looked up on the spot and not kept in a field; a layout
            // without it just has no link.
            View view = hasViews.findViewById(R.id.contract_agreement);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openAgreement();
                    }
                });
            }
        }
        // Runs after every view field is assigned, because initViews writes to the title, balance
        // and amount views at once.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier while the parent's onCreate runs and puts the previous
        // one back right after, so registration stays with this instance.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        initBinder(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Called after the notifier is restored; the override below notifies this.viewBinder
        // directly.
        setContentView(R.layout.activity_index_buy);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Manual back handling applies only below SDK level 5, and only to the first key press.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes productInfo from a replacing intent; the title and hint set earlier are not
        // recomputed.
        readIntentExtras();
    }

}
