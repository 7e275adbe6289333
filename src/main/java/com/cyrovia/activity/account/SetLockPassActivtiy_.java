/*
 * Wires the lock pattern screen. onCreate points the static view notifier at this instance's own
 * notifier. It then creates the preferences, reads intent extras and sets up the window, runs the
 * parent onCreate, restores the previous notifier and sets the layout last. Each setContentView
 * override calls the parent and then fires the notifier. onViewChanged then binds the state view,
 * title, pattern view and forget text, attaches the click listener and calls initViews.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.view.LockPassStateView;
import com.cyrovia.view.LockPassWordView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetLockPassActivtiy_
    extends SetLockPassActivtiy
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ land on this instance's notifier; the previous
        // notifier is put back after the parent onCreate so later registrations elsewhere are not
        // routed here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Because the layout is set last, views are bound and initViews runs only after prefs,
        // lockMode and the window setup are in place.
        setContentView(R.layout.activty_lock_pass_word);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        setupWindow();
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
        stateView = ((LockPassStateView) hasViews.findViewById(R.id.lockPassstateView));
        titleText = ((TextView) hasViews.findViewById(R.id.login_toast));
        passwordView = ((LockPassWordView) hasViews.findViewById(R.id.mLocusPassWordView));
        forgetText = ((TextView) hasViews.findViewById(R.id.tvNoSetPassword));
        if (forgetText!= null) {
            forgetText.setOnClickListener(new SetLockPassClickListener(this));
        }
        initViews();
    }

    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("INTENT_TYPE")) {
                // lockMode comes from the INTENT_TYPE int extra; without the key it keeps its
                // current value, and a new intent reads it again.
                lockMode = extras_.getInt("INTENT_TYPE");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

}
