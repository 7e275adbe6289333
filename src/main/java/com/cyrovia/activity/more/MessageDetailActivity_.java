/*
 * Feeds the message screen its url and title from the launching Intent and binds its WebView.
 * onCreate registers this class on annotationHelper and reads the extras before super.onCreate
 * runs. Setting the layout then fires onViewChanged, which finds the WebView and calls initView,
 * so url and title are already filled when the page loads.
 */
package com.cyrovia.activity.more;

import android.content.Intent;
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

public final class MessageDetailActivity_ extends MessageDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    private void bindAnnotations(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    /**
     * A missing extras bundle or key leaves url or title unchanged, which is null on first
     * creation.
     */
    private void injectExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("url"))
                url = bundle.getString("url");
            if(bundle.containsKey("title"))
                title = bundle.getString("title");
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        webView = (WebView)hasViews.findViewById(R.id.content);
        initView();
    }

    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        bindAnnotations(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_message_detail);
    }

    /**
     * Key code 4 is the back key; below SDK level 5 its first, non-repeated press is sent to
     * onBackPressed, which walks the WebView history.
     */
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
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

    /**
     * Re-reads url and title from the new Intent; the WebView keeps its current page because
     * initView is not called here.
     */
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        injectExtras();
    }
}
