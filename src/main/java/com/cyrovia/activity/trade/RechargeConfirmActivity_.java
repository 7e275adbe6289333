/*
 * Binds RechargeConfirmActivity to the activity_recharge_confirm layout. Before super.onCreate it
 * builds prefs, injects the rechargeBean and Intent_Type extras and runs initApi; setting the
 * layout then fires onViewChanged. That method assigns the button, amount, card and password
 * views, attaches click listeners to the tv_forget view and the next button, and calls initViews.
 * initViews reads rechargeBean to fill in the card and the amount.
 */
package com.cyrovia.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.view.EditTextWithClear;
import com.cyrovia.webapi.trade.bean.RechargeBean;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RechargeConfirmActivity_ extends RechargeConfirmActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap around init_ and super.onCreate ties the listener registered in init_
        // to this instance's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_recharge_confirm);
    }

    private void init_(Bundle savedInstanceState) {

        this.prefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        // rechargeBean has to be injected here, before the layout is set, because initViews
        // dereferences it in showBankInfo.
        injectExtras();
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
        // Views absent from the layout come back null, and only the two listener blocks below
        // check for that.
        this.nextButton = ((Button)finder.findViewById(R.id.btn_next));
        this.amountView = ((TextView)finder.findViewById(R.id.amount));
        this.bankCardView = ((TextView)finder.findViewById(R.id.bank_card));
        this.passwordInput = ((EditTextWithClear)finder.findViewById(R.id.trade_password));
        {
            View view = finder.findViewById(R.id.tv_forget);
            this.forgetButton = this.nextButton;
            if (view != null) {
                view.setOnClickListener(new RechargeConfirmSubmitListener(this));
            }
        }
        {
            View view = this.nextButton;
            if (view != null) {
                view.setOnClickListener(new RechargeConfirmClickListener(this));
            }
        }

       // initViews runs once every view field it uses is bound.
       this.initViews();
    }

    private void injectExtras() {
        Bundle localBundle = getIntent().getExtras();
        if (localBundle != null) {
            // The bean arrives as a Serializable and the type as a string; each field keeps its
            // value when its key is missing.
            if (localBundle.containsKey("rechargeBean")) {
                rechargeBean = ((RechargeBean)localBundle.getSerializable("rechargeBean"));
            }
            if (localBundle.containsKey("Intent_Type")) {
                rechargeType = localBundle.getString("Intent_Type");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacing intent has both extras re-read, so the fields follow the newest intent.
        super.setIntent(newIntent);
        injectExtras();
    }
}
