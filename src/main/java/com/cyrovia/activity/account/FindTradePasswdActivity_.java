/*
 * Concrete subclass that builds FindTradePasswdActivity's screen. It creates the preferences
 * object, inflates activity_findtradepasswd, looks up each view by id, attaches the click
 * listeners and then runs initViews. View lookup happens in onViewChanged, which this activity's
 * notifier fires after every setContentView overload, so initViews runs only after the fields are
 * bound.
 */
package com.cyrovia.activity.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindTradePasswdActivity_
        extends FindTradePasswdActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as the current one while init_ and the superclass
        // onCreate run, so the registration in init_ lands on it. The previous notifier is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after init_ has set prefs, because the overridden setContentView leads into
        // initViews, which reads prefs.
        setContentView(R.layout.activity_findtradepasswd);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        smsTip = ((TextView) hasViews.findViewById(R.id.tv_sms));
        verifyPhoneEdit = ((EditText) hasViews.findViewById(R.id.et_verify_phone));
        getCodeView = ((TextView) hasViews.findViewById(R.id.btn_get_verify));
        passwdEdit = ((EditText) hasViews.findViewById(R.id.et_passwd));
        commitButton = ((Button) hasViews.findViewById(R.id.btn_commit));
        // A listener is attached only when the layout contains the view, so an absent id leaves
        // the field null instead of throwing here.
        if (getCodeView != null) {
            getCodeView.setOnClickListener(new FindTradeGetCodeClickListener(this));
        }
        if (commitButton != null) {
            commitButton.setOnClickListener(new FindTradeCommitClickListener(this));
        }
        initViews();
    }

}
