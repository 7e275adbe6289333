/*
 * Binds AccountLogicActivity's injected fields and hooks. Before the superclass onCreate, onCreate
 * creates the preferences, reads the Intent_TYEE extra into loginType and calls afterInject. It
 * then sets the activity_login layout. Each setContentView overload notifies this activity, whose
 * onViewChanged looks up the views, wires next to onNextClick and finally calls initViews. So
 * loginType is already read when initViews branches on it.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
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

public final class AccountLogicActivity_ extends AccountLogicActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is made the current one while init_ and super.onCreate run, so
        // the registration in init_ attaches to it. The previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_login);
    }

    private void init_(Bundle savedInstanceState) {
        userPrefs = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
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
        // A view missing from the layout comes back null, and the click listener is set only when
        // the button exists.
        phoneInput = ((EditTextWithClear) hasViews.findViewById(R.id.et_num));
        nextButton = ((Button) hasViews.findViewById(R.id.btn_next));
        if (nextButton!= null) {
            nextButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AccountLogicActivity_.this.onNextClick();
                }

            }
            );
        }
        // initViews runs last, after both view fields here are assigned.
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The key is spelled Intent_TYEE, and callers must use exactly that name or loginType
            // stays null.
            if (extras_.containsKey("Intent_TYEE")) {
                loginType = extras_.getString("Intent_TYEE");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

}
