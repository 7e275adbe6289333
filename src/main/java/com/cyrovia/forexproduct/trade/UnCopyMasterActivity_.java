/*
 * Subclass of UnCopyMasterActivity that fills in its extras and views. onCreate installs this
 * instance's view notifier while the parent's onCreate runs, reads masterCode, masterName and
 * copyAmout from the intent, then sets the layout. Each setContentView variant notifies
 * onViewChanged, which binds the views, copies them into the duplicate fields, attaches two click
 * listeners and finally runs initPage. setIntent reads the extras again.
 */
package com.cyrovia.forexproduct.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.view.EditTextWithClear;

public final class UnCopyMasterActivity_
    extends UnCopyMasterActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Extras are read before super.onCreate, so they are set before any parent setup runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        setContentView(R.layout.activity_uncopy_master);
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        passwordInput = ((EditTextWithClear) hasViews.findViewById(R.id.et_passwd));
        forgetView = ((TextView) hasViews.findViewById(R.id.tv_forget));
        confirmButton = ((Button) hasViews.findViewById(R.id.btn_next));
        masterNameView = ((TextView) hasViews.findViewById(R.id.masterName));
        copyAmountView = ((TextView) hasViews.findViewById(R.id.Copy_amount));
        profitView = ((TextView) hasViews.findViewById(R.id.profit));
        usdAmountView = ((TextView) hasViews.findViewById(R.id.usdAmount));
        amountView = ((TextView) hasViews.findViewById(R.id.amount));
        // The three duplicate fields point to the same objects looked up just above, so both names
        // refer to one view.
        passwordField = passwordInput;
        forgetLink = forgetView;
        nextButton = confirmButton;
        // Each listener is attached only when its view exists in the layout.
        if (forgetView != null) {
            forgetView.setOnClickListener(new UnCopyMasterSubmitClickListener(this));
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new UnCopyMasterCancelClickListener(this));
        }
        // initPage runs after every field is bound, because it writes to the views and adds the
        // password watcher.
        initPage();
    }

    private void injectExtras_() {
        Bundle args_ = getIntent().getExtras();
        // With no extras at all, every extra-backed field keeps its current value.
        if (args_!= null) {
            if (args_.containsKey("masterCode")) {
                masterCode = args_.getString("masterCode");
            }
            if (args_.containsKey("masterName")) {
                masterName = args_.getString("masterName");
            }
            // The key is spelled copyAmout; a caller using any other spelling leaves copyAmount
            // unchanged.
            if (args_.containsKey("copyAmout")) {
                copyAmount = args_.getDouble("copyAmout");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

}
