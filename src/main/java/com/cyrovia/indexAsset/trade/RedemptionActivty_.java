/*
 * Subclass that binds RedemptionActivty to its layout. initBinder creates the API client, reads
 * the amount and product id from the intent and builds the trade API object, all before
 * super.onCreate. It does not add the screen to the shared activity list. setContentView then
 * fires onViewChanged, which finds the next button, rate text, password field and amount text. It
 * attaches the forgot-password and next handlers and calls initViews, which starts loading the
 * redeem rate.
 */
package com.cyrovia.indexAsset.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.common.ActivityApiClient;
import com.cyrovia.view.EditTextWithClear;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RedemptionActivty_
    extends RedemptionActivty
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; the setContentView overrides pass the layout to it.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    /**
     * Extras are read before super.onCreate because initViews, run from onViewChanged, needs
     * productId for the rate request.
     */
    private void initBinder(Bundle savedInstanceState) {
        apiClient = new ActivityApiClient(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        initTradeApi();
    }

    /**
     * Reads "et_amount" as a Serializable Double and "productId" as a string; missing keys leave
     * the fields null.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("et_amount")) {
                amountIn = ((Double) (extras_.getSerializable("et_amount")));
            }
            if (extras_.containsKey("productId")) {
                productId = (extras_.getString("productId"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nextButton = ((Button) hasViews.findViewById(R.id.btn_next));
        redeemRateText = ((TextView) hasViews.findViewById(R.id.tv_redeemRate));
        passwordInput = ((EditTextWithClear) hasViews.findViewById(R.id.et_passwd));
        amountText = ((TextView) hasViews.findViewById(R.id.amount));
        {
            // The forgot-password link is looked up without being stored, and gets its handler
            // only if the layout contains it.
            View view = hasViews.findViewById(R.id.tv_forget);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        forgetPassword();
                    }
                });
            }
        }
        // The next handler is attached only if the button exists.
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onNextClick();
                }
            });
        }
        // Comes after amountText and redeemRateText are assigned, which the rate callback writes
        // to.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance's notifier installed only while the parent's onCreate runs.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        initBinder(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Triggers onViewChanged through the override below, and with it the first network
        // request.
        setContentView(R.layout.activity_index_shuhuiconfirm);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 only, a first back press calls onBackPressed; otherwise the default
        // handling applies.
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
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes the amount and productId from a replacing intent; the rate already shown is
        // not reloaded.
        readIntentExtras();
    }

}
