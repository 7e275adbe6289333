/*
 * Wires the unbind screen. Before the parent onCreate runs, onCreate swaps in its own view
 * notifier, registers itself and reads the card bean extra. It then restores the previous notifier
 * and sets the layout. Each setContentView override fires the notifier after the parent call.
 * onViewChanged binds the bank name, password field and next button, attaches the click listener
 * and calls onViewsReady, which displays the card.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.bean.getCardsBean;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnBindingActivity_
    extends UnBindingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last ensures cardBean is already read when onViewsReady shows the
        // card.
        setContentView(R.layout.activity_unbing);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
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
        bankNameView = ((TextView) hasViews.findViewById(R.id.tv_bankname));
        passwordEdit = ((EditText) hasViews.findViewById(R.id.et_trade_passwd));
        nextButton = ((Button) hasViews.findViewById(R.id.btn_next));
        if (nextButton!= null) {
            nextButton.setOnClickListener(new UnBindingClickListener(this));
        }
        onViewsReady();
    }

    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("bean")) {
                // The bean arrives as a Parcelable under the key "bean"; without it cardBean stays
                // null.
                cardBean = ((getCardsBean) extras_.getParcelable("bean"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent replaces cardBean, but the card already on screen is not redrawn here.
        readIntentExtras();
    }

}
