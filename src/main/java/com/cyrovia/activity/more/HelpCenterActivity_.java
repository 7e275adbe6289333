/*
 * Binds the help screen's layout to its WebView and starts it. onCreate makes annotationHelper the
 * active notifier while registering this class as its listener, then sets the layout. Every
 * setContentView overload fires that notifier, which calls onViewChanged to look up the WebView
 * and run setupWebView.
 */
package com.cyrovia.activity.more;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cyrovia.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpCenterActivity_ extends HelpCenterActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    private void bindAnnotations(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        webView = (WebView)hasViews.findViewById(R.id.webview);
        setupWebView();
    }

    public void onCreate(Bundle bundle)
    {
        // The previous notifier is restored after super.onCreate, so the registration in
        // bindAnnotations lands only on this activity's helper.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        bindAnnotations(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must come after registration: this call fires onViewChanged, which finds the WebView and
        // loads the page.
        setContentView(R.layout.activity_help_center);
    }

    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is KeyEvent.KEYCODE_BACK; on SDK levels below 5 the first, non-repeated press
        // is routed to onBackPressed here.
        if(SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    public void setContentView(int i)
    {
        super.setContentView(i);
        annotationHelper.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        annotationHelper.notifyViewChanged(this);
    }
}
