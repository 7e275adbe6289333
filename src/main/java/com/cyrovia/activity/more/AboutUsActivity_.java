/*
 * Sets up the about-us screen. onCreate sets the layout, and every setContentView overload then
 * fires the view-changed notifier. The notifier's callback finds the five row views, gives each a
 * listener that calls the matching handler, and then runs init. The per-instance notifier is made
 * current only around super.onCreate, so the registration made then lands here.
 */
package com.cyrovia.activity.more;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovia.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutUsActivity_ extends AboutUsActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so that the registration in injectExtras_
        // attaches to it; the previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so onViewChanged, and with it init, runs only after the base
        // onCreate has finished.
        setContentView(R.layout.activity_about_us);
    }

    private void injectExtras_(Bundle extras_) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so each later setContentView call reruns onViewChanged, which
        // rebinds the listeners and runs init again.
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
        View myLayout = hasViews.findViewById(R.id.ly_web);
        View myLayout1 = hasViews.findViewById(R.id.welcome_pg);
        View myLayout2 = hasViews.findViewById(R.id.ly_weixin);
        View myLayout3 = hasViews.findViewById(R.id.ly_qq);
        View myLayout4 = hasViews.findViewById(R.id.ly_phone);

        // A row missing from the layout gives null and is skipped without error, and that handler
        // is then unreachable.
        if (myLayout!= null) {
            myLayout.setOnClickListener(new OpenWebListener(this));
        }
        if (myLayout1!= null) {
            myLayout1.setOnClickListener(new OpenGuideListener(this));
        }
        if (myLayout2!= null) {
            myLayout2.setOnClickListener(new CopyWeixinListener(this));
        }
        if (myLayout3!= null) {
            myLayout3.setOnClickListener(new ContactQqListener(this));
        }
        if (myLayout4!= null) {
            myLayout4.setOnClickListener(new CallPhoneListener(this));
        }
        init();
    }

}
