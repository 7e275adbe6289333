/*
 * Sets up the feedback screen. Before the base onCreate runs, it creates the preference helper and
 * registers for view changes. Setting the layout then triggers onViewChanged, which binds the two
 * text fields and the submit view and calls init. It also replaces finishActivity with a task that
 * closes the screen three seconds later on the UI thread.
 */
package com.cyrovia.activity.more;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyrovia.R;
import com.cyrovia.util.AppPrefs;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackActivity_ extends FeedBackActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_feedback);
    }

    private void injectExtras_(Bundle extras_) {
        // prefs must exist before any submit, since submitFeedback reads the login phone from it.
        prefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are cast without null checks, so the layout must contain both ids; only the
        // submit view is treated as optional.
        contentEdit = ((EditText) hasViews.findViewById(R.id.feedback_content));
        contactEdit = ((EditText) hasViews.findViewById(R.id.feedback_contact));
        View recordView = hasViews.findViewById(R.id.list_reacord);

        if (recordView!= null) {
            recordView.setOnClickListener(new SubmitClickListener(this));
        }
        init();
    }

    @Override
    void finishActivity() {
        // Posts FinishRunnable with a 3000 ms delay, so the screen closes three seconds after the
        // sync listener asks it to.
        UiThreadExecutor.runTask("", new FinishRunnable(this), 3000L);
    }

    // Runs the base implementation, bypassing the delayed override above
    void superFinishActivity() {
        super.finishActivity();
    }
}
