/*
 * Binds ChangeMobileAcitivity. Before the superclass onCreate, onCreate registers for view
 * notifications and copies the realName, certificateType and certificateNo extras into fields,
 * then sets the activity_change_mobile layout. Each setContentView overload notifies this
 * activity. onViewChanged then looks up the inputs and buttons, wires the verify button to
 * onSendCodeClick and the commit button to onSubmitClick, and calls initViews. setIntent re-reads
 * the extras, so a replacing intent updates the fields.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.view.EditTextWithClear;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeMobileAcitivity_ extends ChangeMobileAcitivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is the current one while init_ and super.onCreate run, so the registration
        // in init_ goes to it. The prior notifier is put back before setContentView.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_change_mobile);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are loaded before super.onCreate, so the fields hold them before the layout is
        // bound and before any click can read them.
        loadExtras();
    }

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

    @Override
    public void onViewChanged(HasViews hasViews) {
        newPhoneInput = ((EditTextWithClear) hasViews.findViewById(R.id.et_phone));
        verifyCodeInput = ((EditText) hasViews.findViewById(R.id.et_verify_num));
        // The parent types passwordInput as TextView, so this cast only needs et_passwd to be a
        // TextView or a subclass such as EditText.
        passwordInput = ((TextView) hasViews.findViewById(R.id.et_passwd));
        commitButton = ((Button) hasViews.findViewById(R.id.btn_commit));
        // The verify control is cast to TextView, and a Button also fits this cast because Button
        // extends TextView.
        getVerifyButton = ((TextView) hasViews.findViewById(R.id.btn_get_verify));
        if (getVerifyButton!= null) {
            getVerifyButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeMobileAcitivity_.this.onSendCodeClick();
                }

            }
            );
        }
        if (commitButton!= null) {
            commitButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeMobileAcitivity_.this.onSubmitClick();
                }

            }
            );
        }
        // initViews must run after every view is bound, because it adds watchers to the three
        // inputs and creates countdownHandler.
        initViews();
    }

    private void loadExtras() {
        // A missing key leaves its field unchanged, which is null on first creation. With no
        // extras bundle at all, all three fields stay as they were.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("realName")) {
                realName = extras_.getString("realName");
            }
            if (extras_.containsKey("certificateType")) {
                certificateType = extras_.getString("certificateType");
            }
            if (extras_.containsKey("certificateNo")) {
                certificateNo = extras_.getString("certificateNo");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

}
