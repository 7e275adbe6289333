/*
 * Subclass that does the annotation wiring for CopyResultActivity at runtime. It reads the
 * isSuccess and order extras, inflates the result layout, finds each view by id and attaches the
 * next-button listener. Every setContentView overload notifies the private helper, which calls
 * onViewChanged. That method binds the views and then runs setupViews, so the base class sees its
 * fields already filled.
 */
package com.cyrovia.forexproduct.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovia.R;
import com.cyrovia.bean.forcexorderBean;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CopyResultActivity_ extends CopyResultActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The helper replaces the global notifier only during initialization, so
        // registerOnViewChangedListener attaches this activity to its own helper; the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.helper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The layout is set after the restore. The override below then fires onViewChanged, and
        // that is when setupViews runs.
        setContentView(R.layout.activity_forcex_trade_result);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectExtras();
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
        this.statusImage = (ImageView) finder.findViewById(R.id.img_status);

        this.statusText = (TextView) finder.findViewById(R.id.tv_status);

        this.masterNameView = (TextView) finder.findViewById(R.id.masterName);

        this.amountView = (TextView) finder.findViewById(R.id.amount);

        this.nextButton = (Button) finder.findViewById(R.id.btn_next);
        // The listener is attached only when the layout contains that id; otherwise nextButton
        // stays null.
        if (this.nextButton != null) {
            this.nextButton.setOnClickListener(new CopyResultButtonListener(this));
        }
        setupViews();
    }

    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("isSuccess")) {
                // isSuccess is read as a Serializable Boolean and the order bean as a Parcelable
                // under "mForcexorderBean". Keys that are absent leave the current values in
                // place.
                this.isSuccess = (Boolean) extras.getSerializable("isSuccess");
            }
            if (extras.containsKey("mForcexorderBean")) {
                this.orderBean = (forcexorderBean) extras.getParcelable("mForcexorderBean");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras on setIntent makes the fields follow the newest intent.
        injectExtras();
    }
}
