/*
 * Subclass that builds the deposit screen. onCreate swaps in its own view notifier, runs setup
 * (preferences, listener registration, extras, EventBus) before super.onCreate, puts the previous
 * notifier back, then sets the layout. Each setContentView override notifies viewNotifier, which
 * calls onViewChanged to look up the views, attach click listeners and run initViews.
 */
package com.cyrovia.index.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.view.EditTextWithClear;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddDepositActivity_ extends AddDepositActivity
        implements HasViews, OnViewChangedListener{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier makes the registration in initFromBundle land on this activity's
        // notifier; restoring it after super.onCreate keeps it from catching other registrations.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through the override below, so onViewChanged, and with it initViews, runs
        // here.
        setContentView(R.layout.activity_add_money);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        pref = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readExtras();
        // Registering here, before any view exists, pairs with the unregister in onDestroy.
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
        amountText = ((TextView) hasViews.findViewById(R.id.amount));
        totalAmountText = ((TextView) hasViews.findViewById(R.id.totalAmount));
        passwordInput = ((EditTextWithClear) hasViews.findViewById(R.id.et_passwd));
        forgetPasswordText = ((TextView) hasViews.findViewById(R.id.tv_forget));
        agreementCheck = ((CheckBox) hasViews.findViewById(R.id.chx));
        nextButton = ((Button) hasViews.findViewById(R.id.btn_next));
        View view_protocol = hasViews.findViewById(R.id.agreement);

        // Each listener is attached only when its view exists in the layout, so a missing id
        // leaves that action unhandled rather than throwing.
        if (nextButton != null) {
            nextButton.setOnClickListener(new AddDepositFirstClickListener(this));
        }
        if (forgetPasswordText != null) {
            forgetPasswordText.setOnClickListener(new AddDepositSecondClickListener(this));
        }
        if (view_protocol != null) {
            view_protocol.setOnClickListener(new AddDepositThirdClickListener(this));
        }
        // Runs after the lookups because initViews uses passwordInput through watchPasswordInput.
        initViews();
    }

    private void readExtras() {
        Bundle args_ = getIntent().getExtras();
        if (args_!= null) {
            if (args_.containsKey("margin")) {
                // Read as a Serializable; a value of another type under "margin" throws
                // ClassCastException.
                margin = ((Double) args_.getSerializable("margin"));
            }
            if (args_.containsKey("productId")) {
                productId = args_.getString("productId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so margin and productId follow the new intent; the views already shown
        // are not updated.
        readExtras();
    }

}
