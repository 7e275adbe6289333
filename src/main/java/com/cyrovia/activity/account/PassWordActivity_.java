/*
 * Concrete subclass that prepares PassWordActivity. Before the superclass onCreate, it creates
 * prefs, reads the optional intentType extra and calls afterInject. Afterwards it inflates
 * activity_password, binds the title, password field, forgot link and next button, attaches their
 * click listeners and runs initViews.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.view.EditTextWithClear;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PassWordActivity_
        extends PassWordActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_password);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so intentType is ready well before
        // navigateAfterLogin can run.
        readIntentExtras();
        // Runs once prefs and intentType are set but before any view is bound, so afterInject must
        // not touch views.
        afterInject();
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
        // The action bar title view is bound to titleView2.
        titleView2 = ((TextView) hasViews.findViewById(R.id.action_bar_title));
        passwordEdit = ((EditTextWithClear) hasViews.findViewById(R.id.et_num));
        forgetView = ((TextView) hasViews.findViewById(R.id.tv_forget));
        nextButton = ((Button) hasViews.findViewById(R.id.btn_next));
        // Each listener is attached only when the layout provides that view.
        if (forgetView != null) {
            forgetView.setOnClickListener(new PassWordForgetClickListener(this));
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new PassWordNextClickListener(this));
        }
        initViews();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        // intentType is filled only from the extra named "Intent_TYEE". An Intent without that key
        // leaves it null, and navigateAfterLogin then takes its fallback branches.
        if (extras_.containsKey("Intent_TYEE")) {
            intentType = extras_.getString("Intent_TYEE");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading keeps intentType in step with the Intent that getIntent now returns.
        super.setIntent(newIntent);
        readIntentExtras();
    }

}
