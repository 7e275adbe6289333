/*
 * Wires up RegistActivity: it creates the preferences, copies intent extras into fields, binds
 * views by id, attaches click listeners and then calls initViews. onCreate makes this activity's
 * OnViewChangedNotifier current while init_ registers the listener, then restores the previous
 * notifier after super.onCreate. Only then is the layout set, and the setContentView overrides
 * fire onViewChanged. This order makes extras and registerActivity run before the base onCreate,
 * and initViews run only after every field is bound.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.view.EditTextWithClear;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegistActivity_
    extends RegistActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier must be this instance's while init_ registers; otherwise the
        // listener would go to whichever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers notifyViewChanged, which calls
        // onViewChanged and, through it, initViews.
        setContentView(R.layout.regeistlayout);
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
        // Each overload notifies, so any way of replacing the content rebinds the views and runs
        // initViews again.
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
        getCodeButton = ((TextView) hasViews.findViewById(R.id.btn_get_verify));
        titleText = ((TextView) hasViews.findViewById(R.id.tv_login_passwd));
        codeInput = ((EditText) hasViews.findViewById(R.id.et_verify_phone));
        smsTipText = ((TextView) hasViews.findViewById(R.id.tv_sms));
        agreeCheckBox = ((CheckBox) hasViews.findViewById(R.id.chx_agreed));
        passwordInput = ((EditTextWithClear) hasViews.findViewById(R.id.et_passwd));
        commitButton = ((Button) hasViews.findViewById(R.id.btn_commit));
        View view_user_protocol = hasViews.findViewById(R.id.user_protocol);
        // Each listener is attached only when its view exists in the layout. A missing view leaves
        // its field null.
        if (commitButton!= null) {
            commitButton.setOnClickListener(new RegistNextListener(this));
        }
        if (getCodeButton != null) {
            getCodeButton.setOnClickListener(new RegistGetCodeListener(this));
        }
        if (view_user_protocol != null) {
            view_user_protocol.setOnClickListener(new RegistAgreementListener(this));
        }
        // initViews runs last because it reads the views bound above.
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // registType is filled from the key "type", not from its own name. When a key is
            // absent the field keeps its current value, which is 0 for registType at first.
            if (extras_.containsKey("type")) {
                registType = extras_.getInt("type");
            }
            if (extras_.containsKey("Intent_Type")) {
                intentType = extras_.getString("Intent_Type");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras when the intent is replaced. The "telphone" number read in initViews
        // is not refreshed here.
        super.setIntent(newIntent);
        injectExtras_();
    }

}
