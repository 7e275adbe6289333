/*
 * Subclass that binds ExtractSuccessActivity to activity_success. onCreate registers it with a
 * notifier installed just for this instance and calls the empty init, then after super.onCreate
 * restores the previous notifier and sets the layout. setContentView notifies the listener, so
 * onViewChanged finds the message, sms and next button views, attaches the click listener to the
 * button when it exists, and finally calls initViews, which writes the texts into those views.
 */
package com.cyrovia.activity.trade;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovia.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExtractSuccessActivity_
    extends ExtractSuccessActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saving and then restoring the previous notifier keeps the registration made in
        // restoreSuccessState tied to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreSuccessState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_success);
    }

    private void restoreSuccessState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        smsView = ((TextView) hasViews.findViewById(R.id.sms));
        nextButton = ((Button) hasViews.findViewById(R.id.btn_next));
        if (nextButton!= null) {
            nextButton.setOnClickListener(new ExtractSuccessClickListener(this));
        }
        // initViews comes last because it sets text on messageView and smsView, which must already
        // be bound.
        initViews();
    }

}
