/*
 * Wires the trade password screen. onCreate points the static view notifier at its own instance,
 * creates the preferences and reads the Intent_TYPE string extra. It then runs the parent
 * onCreate, restores the previous notifier and sets the layout. Each setContentView override fires
 * the notifier after the parent call. onViewChanged binds both password fields and the commit
 * button, attaches the submit listener and calls onViewsReady to add the text watchers.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.view.EditTextWithClear;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettradePass_
    extends SettradePass
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Because the layout is set last, onViewsReady runs only after prefs and intentType are
        // ready.
        setContentView(R.layout.activity_settrade_pass);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        passwordEdit = ((EditTextWithClear) hasViews.findViewById(R.id.et_passwd));
        againPasswordEdit = ((EditTextWithClear) hasViews.findViewById(R.id.et_againpasswd));
        commitButton = ((Button) hasViews.findViewById(R.id.btn_commit));
        if (commitButton!= null) {
            // A missing button is skipped, but onViewsReady still runs.
            commitButton.setOnClickListener(new TradePassSubmitClickListener(this));
        }
        onViewsReady();
    }

    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // The key is matched with this exact casing, which is the one the launchers in this
            // package use; without it intentType stays null.
            if (extras_.containsKey("Intent_TYPE")) {
                intentType = extras_.getString("Intent_TYPE");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

}
