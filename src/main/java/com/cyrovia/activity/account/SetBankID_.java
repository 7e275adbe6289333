/*
 * Wires up SetBankID. Before the base onCreate, init_ creates the AppPrefs, copies the
 * "Intent_TYPE" extra, registers for view changes and calls registerActivity. After super.onCreate
 * the previous notifier is restored and the layout is set. This fires onViewChanged, which binds
 * the seven views, attaches up to four click listeners and calls initViews.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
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

public final class SetBankID_
    extends SetBankID
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this instance's notifier is current, so its listener registration
        // lands there.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged through the setContentView override.
        setContentView(R.layout.activity_setbankid);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new AppPrefs(this);
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        registerActivity();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so views are rebound and initViews runs again whenever the
        // content is replaced.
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
        bankCardInput = ((EditTextWithClear) hasViews.findViewById(R.id.et_bankid));
        bankSelectLayout = ((LinearLayout) hasViews.findViewById(R.id.ly_bank));
        phoneInput = ((EditTextWithClear) hasViews.findViewById(R.id.et_phone));
        verifyCodeInput = ((EditText) hasViews.findViewById(R.id.et_verify_phone));
        getCodeButton = ((TextView) hasViews.findViewById(R.id.btn_get_verify));
        commitButton = ((Button) hasViews.findViewById(R.id.btn_commit));
        bankNameText = ((TextView) hasViews.findViewById(R.id.tv_bank));
        // The back view is not kept in a field; it is looked up only to attach its listener.
        View view_btn_back = hasViews.findViewById(R.id.btn_back);
        // Each listener is constructed with this activity and attached only when its view is in
        // the layout.
        if (view_btn_back!= null) {
            view_btn_back.setOnClickListener(new SetBankIdSendCodeClickListener(this));
        }
        if (commitButton!= null) {
            commitButton.setOnClickListener(new SetBankIdNextClickListener(this));
        }
        if (bankSelectLayout!= null) {
            bankSelectLayout.setOnClickListener(new SetBankIdSubmitClickListener(this));
        }
        if (getCodeButton!= null) {
            getCodeButton.setOnClickListener(new SetBankIdBackClickListener(this));
        }
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // The key is "Intent_TYPE" with an upper-case TYPE, so an intent using another
            // spelling leaves intentType null.
            if (extras_.containsKey("Intent_TYPE")) {
                intentType = extras_.getString("Intent_TYPE");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-injects the extras whenever the intent is replaced.
        super.setIntent(newIntent);
        injectExtras_();
    }

}
