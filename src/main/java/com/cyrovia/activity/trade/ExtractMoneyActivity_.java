/*
 * Subclass that binds ExtractMoneyActivity to activity_extractmoney. Before super.onCreate it
 * creates prefs, registers itself with the notifier installed for this instance and calls init.
 * Setting the content view triggers onViewChanged, which looks up seven views by id, attaches
 * click listeners to the next button and the forget-password text when they exist, and then calls
 * initViews, which starts the balance request and adds the text watchers.
 */
package com.cyrovia.activity.trade;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.view.EditTextWithClear;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExtractMoneyActivity_
    extends ExtractMoneyActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after super.onCreate, so the registration in
        // restoreExtractState goes to this instance's notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreExtractState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_extractmoney);
    }

    private void restoreExtractState(Bundle savedInstanceState) {
        // prefs must exist before init and before initViews, since loadBalance passes it to
        // ServerApi.
        prefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.init();
    }

    /**
     * Every overload notifies after the platform call, so view binding happens however the layout
     * is set.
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

    /**
     * Runs after the layout is set; initViews comes last because it adds watchers to amountInput
     * and passwordInput, which must already be bound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        accountView = ((TextView) hasViews.findViewById(R.id.tv_accout));
        bankNameView = ((TextView) hasViews.findViewById(R.id.tv_bankname));
        bankLayout = ((LinearLayout) hasViews.findViewById(R.id.ly_extract_bank));
        amountInput = ((EditText) hasViews.findViewById(R.id.et_get));
        passwordInput = ((EditTextWithClear) hasViews.findViewById(R.id.et_passwd));
        forgetView = ((TextView) hasViews.findViewById(R.id.tv_forget));
        nextButton = ((Button) hasViews.findViewById(R.id.btn_next));
        if (nextButton!= null) {
            nextButton.setOnClickListener(new ExtractMoneyFirstClickListener(this));
        }
        if (forgetView!= null) {
            forgetView.setOnClickListener(new ExtractMoneySecondClickListener(this));
        }
        initViews();
    }

}
