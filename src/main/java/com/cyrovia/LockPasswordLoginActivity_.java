/*
 * Subclass that hooks up the annotated LockPasswordLoginActivity. Before super.onCreate, init_
 * builds preferences, registers for view changes, reads the "Type" extra and then runs initWindow.
 * Setting the layout triggers onViewChanged, which binds the four views by id, attaches the action
 * click listener and calls setupViews.
 */
package com.cyrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovia.util.AppPrefs;
import com.cyrovia.view.LockPassWordView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LockPasswordLoginActivity_
    extends LockPasswordLoginActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousLifecycleHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
        setContentView(R.layout.lock_pass_word_view);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras are read before initWindow and before the views exist, so updateHints sees the
        // final type.
        injectExtras_();
        initWindow();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        lifecycleHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        useAccountView = ((TextView) hasViews.findViewById(R.id.tv_use_account));
        userNameView = ((TextView) hasViews.findViewById(R.id.user_name));
        patternView = ((LockPassWordView) hasViews.findViewById(R.id.mLocusPassWordView));
        forgetPasswordView = ((TextView) hasViews.findViewById(R.id.forget_passwd));
        // The listener is attached only if the layout contains that id.
        if (useAccountView!= null) {
            useAccountView.setOnClickListener(new LockPasswordLoginClickListener(this));
        }
        // setupViews uses userNameView, patternView and forgetPasswordView, so binding must come
        // first.
        setupViews();
    }

    private void injectExtras_() {
        Intent aIntent = getIntent();
        Bundle aExras = aIntent.getExtras();
        // Without a "Type" key, type keeps its current value, 0 on first creation. No case in
        // updateHints or onActionClick matches 0.
        if ((aExras!= null)&&(aExras.containsKey("Type"))) {
            type = aExras.getInt("Type");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so a new intent can change type. The texts already shown are not updated
        // here.
        injectExtras_();
    }

}
