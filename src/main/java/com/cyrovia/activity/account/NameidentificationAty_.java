/*
 * Concrete subclass that prepares NameidentificationAty. It creates the preferences object, reads
 * the optional "Intent_TYPE" extra into intentType, and inflates layout_name_identification. It
 * then binds the two edit fields and the commit button, wires the button to NameAuthClickListener
 * and runs initViews. View binding happens in onViewChanged, fired after each setContentView
 * overload.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NameidentificationAty_
        extends NameidentificationAty
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.layout_name_identification);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so intentType is set before the base activity's
        // onCreate runs.
        readIntentExtras();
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
        nameEdit = ((EditText) hasViews.findViewById(R.id.et_username));
        idCardEdit = ((EditText) hasViews.findViewById(R.id.et_idcard));
        // The submit button is the view with id btn_commit in this layout.
        submitButton = ((Button) hasViews.findViewById(R.id.btn_commit));
        if (submitButton != null) {
            submitButton.setOnClickListener(new NameAuthClickListener(this));
        }
        initViews();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, intentType keeps its current value, which is null on first creation.
        if (extras_ == null) {
            return;
        }
        // The field is overwritten only when the key is present, so a replacement Intent without
        // it leaves the old value.
        if (extras_.containsKey("Intent_TYPE")) {
            intentType = extras_.getString("Intent_TYPE");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading after the Intent is replaced keeps intentType in step with whatever Intent
        // getIntent now returns.
        super.setIntent(newIntent);
        readIntentExtras();
    }

}
