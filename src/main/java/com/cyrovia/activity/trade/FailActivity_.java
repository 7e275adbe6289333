/*
 * Subclass that binds FailActivity to activity_fail. Before super.onCreate it creates prefs,
 * registers itself with a notifier installed for this instance, copies the rechargeBean and
 * content extras into their fields and calls init. Setting the content view triggers
 * onViewChanged, which finds the message, content and next button views, attaches the retry
 * listener to the button when present and then calls initViews, so contentView is bound before
 * initViews writes to it.
 */
package com.cyrovia.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.webapi.trade.bean.RechargeBean;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FailActivity_
    extends FailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreFailState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_fail);
    }

    private void restoreFailState(Bundle savedInstanceState) {
        // prefs is created before init so that later calls to ServerApi have it.
        prefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are injected before init, so rechargeBean and contentText are ready for initViews
        // and for later requests.
        this.injectFailExtras();
        this.init();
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
        messageView = ((TextView) hasViews.findViewById(R.id.message));
        contentView = ((TextView) hasViews.findViewById(R.id.content));
        nextButton = ((Button) hasViews.findViewById(R.id.btn_next));
        if (nextButton!= null) {
            nextButton.setOnClickListener(new FailRetryClickListener(this));
        }
        initViews();
    }

    /**
     * contentText is read from the key content; a missing key leaves its field at its current
     * value, so rechargeBean keeps its initial new bean.
     */
    private void injectFailExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("rechargeBean")) {
                rechargeBean = ((RechargeBean) extras_.getSerializable("rechargeBean"));
            }
            if (extras_.containsKey("content")) {
                contentText = extras_.getString("content");
            }
        }
    }

    /**
     * Re-runs the extras copy for a replaced intent; currentIntent, captured in init, is not
     * updated here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectFailExtras();
    }

}
