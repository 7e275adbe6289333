/*
 * Subclass that binds InputShuhuiActivty to its layout. initBinder registers the notifier
 * listener, reads productId and the usable amount from the intent and registers the screen, all
 * before super.onCreate. No API client is created, because this step only checks the entry
 * locally. setContentView then fires onViewChanged, which finds the usable-amount text, the amount
 * field and the next button, attaches the click handler and calls initViews.
 */
package com.cyrovia.indexAsset.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InputShuhuiActivty_
    extends InputShuhuiActivty
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that calls onViewChanged once a layout is set.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    private void initBinder(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        registerActivity();
    }

    /**
     * Reads the usable amount from the "value" key and the product id from "productId"; a missing
     * key leaves the field null.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("productId")) {
                productId = (extras_.getString("productId"));
            }
            if (extras_.containsKey("value")) {
                // The cast requires the caller to store a Double under "value"; initViews formats
                // this field right away.
                usableAmount = ((Double)(extras_.getSerializable("value")));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        usableAmountText = ((TextView) hasViews.findViewById(R.id.usable_amount));
        amountInput = ((EditText) hasViews.findViewById(R.id.amount));
        nextButton = ((Button) hasViews.findViewById(R.id.btn_next));
        // The next handler is attached only when the layout has the button.
        if (nextButton!= null) {
            nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onNextClick();
                }
            });
        }
        // Called after the three views are assigned, since initViews sets the hint and the
        // usable-amount text at once.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier stays installed only while the parent's onCreate runs, then the
        // previous one is put back.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        initBinder(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // The override below calls notifyViewChanged, which triggers onViewChanged and so
        // initViews.
        setContentView(R.layout.activity_index_shuhui);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 only, a first back press calls onBackPressed; later levels rely on the
        // default key handling.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes productId and the usable amount from a replacing intent without redrawing the
        // views already shown.
        readIntentExtras();
    }

}
