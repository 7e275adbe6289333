/*
 * Subclass that wires AddDepositActivity to its layout. It creates the API client, reads productId
 * and margin from the intent, registers the screen, finds the views and attaches the click
 * handlers. initBinder runs before super.onCreate while this instance's notifier is installed, so
 * the listener registration lands on it. setContentView then fires onViewChanged, which assigns
 * every view field and only then calls initViews. Because of that order, the parent's network
 * calls and watcher always see bound views.
 */
package com.cyrovia.indexAsset.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.common.ActivityApiClient;
import com.cyrovia.view.EditTextWithClear;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddDepositActivity_
    extends AddDepositActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; onViewChanged is called when it receives a layout through
     * setContentView.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    /**
     * Must run before super.onCreate so that apiClient and the extras exist before any view
     * callback fires.
     */
    private void initBinder(Bundle savedInstanceState) {
        apiClient = new ActivityApiClient(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        registerActivity();
    }

    /**
     * A missing key leaves the field unchanged, so margin stays null and productId stays null when
     * the caller omits them.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("productId")) {
                productId = (extras_.getString("productId"));
            }
            if (extras_.containsKey("margin")) {
                // The extra is read as a Serializable and cast, so the caller has to supply a
                // Double under "margin".
                margin = ((Double)(extras_.getSerializable("margin")));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        agreementCheckBox = ((CheckBox) hasViews.findViewById(R.id.chx));
        nextButton = ((Button) hasViews.findViewById(R.id.btn_next));
        passwordInput = ((EditTextWithClear) hasViews.findViewById(R.id.et_passwd));
        amountText = ((TextView) hasViews.findViewById(R.id.amount));
        totalAmountText = ((TextView) hasViews.findViewById(R.id.totalAmount));
        forgetPasswordText = ((TextView) hasViews.findViewById(R.id.tv_forget));
        // Each handler is attached only if the view exists in the layout; a missing view just gets
        // no handler.
        if (nextButton!= null) {
            nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onNextClick();
                }
            });
        }
        {
            View view = hasViews.findViewById(R.id.agreement);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        agreement();
                    }
                });
            }
        }
        if (forgetPasswordText!= null) {
            forgetPasswordText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    tv_forget();
                }
            });
        }
        // Called last, so initViews can rely on passwordInput, amountText and totalAmountText
        // having been looked up.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier installed before; it is put back once
        // super.onCreate is done, so the registration stays with this instance.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        initBinder(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Goes through the override below, which notifies this.viewBinder and so triggers
        // onViewChanged.
        setContentView(R.layout.activity_add_money);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled by hand only on SDK levels below 5, and only for the first, non-repeated
        // press; later levels use the default handling.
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
        // Re-reads productId and margin from a replacing intent; views already shown are not
        // refreshed.
        readIntentExtras();
    }

}
