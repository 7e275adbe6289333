/*
 * Binds ChangMobileAuthActivity. Before the superclass onCreate, onCreate creates the preferences
 * and registers for view notifications, then sets activity_authentication, and each setContentView
 * overload calls onViewChanged. There the two inputs and the commit button are looked up, the
 * button is wired to onCommitClick, and initViews runs last, so the text watchers are added to
 * views that are already bound. No intent extras are read.
 */
package com.cyrovia.activity.account;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.view.EditTextWithClear;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangMobileAuthActivity_ extends ChangMobileAuthActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Holding this notifier as the current one while init_ and super.onCreate run makes the
        // listener registration in init_ land on it. The previous notifier is restored right
        // after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_authentication);
    }

    private void init_(Bundle savedInstanceState) {
        userPrefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Notifying after the new content is in place lets onViewChanged find the views inside it.
     * Calling it again re-runs initViews and adds another pair of watchers.
     */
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
        usernameInput = ((EditTextWithClear) hasViews.findViewById(R.id.et_username));
        idCardInput = ((EditTextWithClear) hasViews.findViewById(R.id.et_idcard));
        commitButton = ((Button) hasViews.findViewById(R.id.btn_commit));
        // A layout without btn_commit leaves commitButton null and the commit unwired.
        if (commitButton!= null) {
            commitButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangMobileAuthActivity_.this.onCommitClick();
                }

            }
            );
        }
        initViews();
    }

}
