/*
 * Runtime wiring for InputCopyAmoutActivity. It loads the masterInfo extra, inflates the
 * amount-input layout, binds five views by id, and attaches click listeners to the next button and
 * the contract text. Each setContentView overload notifies the private helper, whose onViewChanged
 * ends by calling initViews, so the base setup runs only after all fields are bound.
 */
package com.cyrovia.forexproduct.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.bean.getForexMasterInfo;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InputCopyAmoutActivity_ extends InputCopyAmoutActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private helper replaces the global notifier only during initialization so that this
        // activity registers as its listener. The previous notifier is restored before the layout
        // is set.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.helper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.activity_input_copy_amount);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.amountInput = (EditText) finder.findViewById(R.id.amount);

        this.balanceText = (TextView) finder.findViewById(R.id.balance);

        this.agreementCheck = (CheckBox) finder.findViewById(R.id.check_box);

        this.contractText = (TextView) finder.findViewById(R.id.contract_agreement);

        this.nextButton = (Button) finder.findViewById(R.id.btn_next);
        if (this.nextButton != null) {
            this.nextButton.setOnClickListener(new InputCopyAmoutFirstClickListener(this));
        }
        // Each listener is set only if its view exists in the layout.
        if (this.contractText != null) {
            this.contractText.setOnClickListener(new InputCopyAmoutSecondClickListener(this));
        }
        initViews();
    }

    private void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // masterInfo is read as a Serializable. Without the key it stays null, and initViews then
        // reads it directly.
        if (extras != null && extras.containsKey("masterInfo")) {
            this.masterInfo = (getForexMasterInfo) extras.getSerializable("masterInfo");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent re-reads the extra, so masterInfo follows the newest intent.
        super.setIntent(newIntent);
        loadIntentExtras();
    }
}
