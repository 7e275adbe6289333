/*
 * Subclass that carries out the injection its parent's annotations declare. onCreate installs its
 * own view-change notifier, creates the preferences, registers for view changes, reads the extras
 * and sets up the window. It then calls the parent onCreate, restores the previous notifier and
 * sets the layout. Every setContentView overload notifies the listener, which binds the views by
 * id, wires both text click listeners and runs the parent's view setup.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.view.LockPassWordView;

public final class modifyLockPasswdActivity_ extends modifyLockPasswdActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in initInjections attaches to whichever notifier is current, so this one
        // has to be installed first. Restoring the previous notifier afterwards leaves any outer
        // notifier as it was.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting content after super.onCreate fires onViewChanged through the overrides below, so
        // views are bound and initViews runs only at this point.
        setContentView(R.layout.activty_modify_lock_pass_word);
    }

    private void initInjections(Bundle savedInstanceState) {
        prefs = new AppPrefs(this);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        injectExtras();
        // Runs before super.onCreate and before any content is set, which requestWindowFeature
        // requires.
        initWindow();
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
        // A missing id leaves its field null. The two text listeners are guarded below, but
        // initViews uses the title and gesture views without checks.
        titleText = (TextView) hasViews.findViewById(R.id.login_toast);
        gestureView = (LockPassWordView) hasViews.findViewById(R.id.mLocusPassWordView);
        noSetPasswordText = (TextView) hasViews.findViewById(R.id.tvNoSetPassword);
        forgetPasswordText = (TextView) hasViews.findViewById(R.id.fogetPassword);
        if (noSetPasswordText != null) {
            // The no-set-password text gets a submit listener, and the forget-password text gets a
            // skip listener.
            noSetPasswordText.setOnClickListener(new ModifyLockPassSubmitClickListener(this));
        }
        if (forgetPasswordText != null) {
            forgetPasswordText.setOnClickListener(new ModifyLockPassSkipClickListener(this));
        }
        initViews();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Only the "Intent_Type" key is read. If it is absent, intentType keeps its default of
            // 0.
            if (extras_.containsKey("Intent_Type")) {
                intentType = extras_.getInt("Intent_Type");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras keeps intentType matched to whichever intent replaced the current
        // one.
        super.setIntent(newIntent);
        injectExtras();
    }
}
