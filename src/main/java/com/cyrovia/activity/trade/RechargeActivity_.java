/*
 * Binds RechargeActivity to the activity_recharge layout. Prefs, the optional Intent_Type extra
 * and the API are set up before super.onCreate, and setting the layout triggers onViewChanged.
 * That callback binds the bank name, protocol checkbox, amount input and next button, attaches the
 * click listeners and runs initViews, which needs amountInput to be bound.
 */
package com.cyrovia.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.view.EditTextWithClear;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RechargeActivity_ extends RechargeActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers around init_ and super.onCreate makes the listener registered in
        // init_ belong to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_recharge);
    }

    private void init_(Bundle savedInstanceState) {

        this.prefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        injectExtras();
        // initApi runs before the layout exists, so the bean and the EventBus registration are in
        // place before initViews requests bank cards.
        this.initApi();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewNotifier.notifyViewChanged((HasViews)this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewNotifier.notifyViewChanged((HasViews)this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewNotifier.notifyViewChanged((HasViews)this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.bankNameView = ((TextView)finder.findViewById(R.id.tv_bankname));
        this.protocolCheckBox = ((CheckBox)finder.findViewById(R.id.chx_agreed));
        this.amountInput = ((EditTextWithClear)finder.findViewById(R.id.et_totalmoney));
        this.nextButton = ((Button)finder.findViewById(R.id.btn_next));
        {
            // A listener is attached only to a view the layout actually contains; a missing id
            // leaves that control without a handler.
            View view = finder.findViewById(R.id.user_protocol);
            if (view != null) {
                view.setOnClickListener(new RechargeSubmitListener(this));
            }
        }
        {
            View view = this.nextButton;
            if (view != null) {
                view.setOnClickListener(new RechargeCancelListener(this));
            }
        }
        // Called after all four fields are bound, since initViews uses amountInput.
        this.initViews();
    }

    private void injectExtras() {
        Bundle localBundle = getIntent().getExtras();
        // rechargeType stays unchanged when there are no extras or no Intent_Type key.
        if (localBundle == null || !localBundle.containsKey("Intent_Type")) {
            return;
        }
        this.rechargeType = localBundle.getString("Intent_Type");
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacing intent has Intent_Type re-read, so later reads see the new value.
        super.setIntent(newIntent);
        injectExtras();
    }
}
