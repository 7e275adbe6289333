/*
 * Concrete activity that binds authenticationActivity's views and prefs. During onCreate it swaps
 * in its own OnViewChangedNotifier, so the listener registered in initPrefs lands on this
 * instance, then restores the previous one. Every setContentView overload then triggers that
 * notifier. onViewChanged looks up the views by id, attaches AuthClickListener to the submit
 * button and runs initViews.
 */
package com.cyrovia.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.view.EditTextWithClear;

public final class authenticationActivity_ extends authenticationActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround both initPrefs and super.onCreate; restoring the old notifier
        // afterwards leaves other activities' notifiers intact.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initPrefs(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_authentication);

    }

    private void initPrefs(Bundle savedInstanceState) {
        // prefs is created before super.onCreate, so it is ready before any view callback uses it.
        prefs = new AppPrefs(this);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super so the views already exist when they are looked up.
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        nameInput = (EditTextWithClear) hasViews.findViewById(R.id.et_username);
        idCardInput = (EditTextWithClear) hasViews.findViewById(R.id.et_idcard);
        submitButton = (Button) hasViews.findViewById(R.id.btn_commit);
        // Only the submit button is null-checked before use; the two inputs are assigned whatever
        // the lookup returns.
        if (submitButton!= null) {
            submitButton.setOnClickListener(new AuthClickListener(this));
        }
        // initViews runs last so the watchers attach to fields that are already bound.
        initViews();
    }

}
