/*
 * Subclass that completes the injection declared by modifyPasswdActivty. onCreate installs its own
 * view-change notifier, creates the preferences and registers for view changes before the parent
 * onCreate. It then restores the previous notifier and sets the password layout. Every
 * setContentView overload notifies the listener, which binds the three inputs, the hint text and
 * the next button by id, attaches the submit listener and runs setupScreen.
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

public final class modifyPasswdActivty_ extends modifyPasswdActivty implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Because content is set only after super.onCreate, setupScreen runs at the end of
        // onCreate, with the views already bound.
        setContentView(R.layout.activty_modify_passwd);
    }

    private void initInjections(Bundle savedInstanceState) {
        // No extras are injected, since the parent reads intent_type straight from getIntent().
        prefs = new AppPrefs(this);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        titleText = (TextView) hasViews.findViewById(R.id.id_title);
        firstPasswordInput = (EditText) hasViews.findViewById(R.id.et_passwd01);
        newPasswordInput = (EditText) hasViews.findViewById(R.id.et_passwd02);
        confirmPasswordInput = (EditText) hasViews.findViewById(R.id.et_passwd03);
        nextButton = (Button) hasViews.findViewById(R.id.btn_next);
        // If the layout lacks the button, no submit listener is attached and nothing can trigger
        // onSubmitClicked.
        if (nextButton != null) {
            nextButton.setOnClickListener(new ModifyPasswdClickListener(this));
        }
        // setupScreen and addTextWatchers use the three inputs and the hint text without null
        // checks, so all four ids must be present.
        setupScreen();
    }
}
