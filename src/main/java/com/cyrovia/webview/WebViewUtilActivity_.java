/*
 * Wires up WebViewUtilActivity at runtime. onCreate installs this activity's notifier, reads the
 * "url" extra and then sets the layout. Setting the layout fires onViewChanged, which looks up the
 * views, hooks the close button and only then runs initViews. Each setContentView variant notifies
 * again, so the views are bound afresh whenever the content changes.
 */
package com.cyrovia.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cyrovia.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass that reads the url extra, sets the layout, binds the WebView, progress bar and
 * close button, then runs initViews.
 */
public final class WebViewUtilActivity_ extends WebViewUtilActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier for the duration of init_ and the base onCreate, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after injectExtras_, so the initViews that this triggers already sees url.
        setContentView(R.layout.activity_webview_util);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no "url" key, url keeps its value, and initViews then loads nothing if
        // it is null or empty.
        if (extras_ != null) {
            if (extras_.containsKey("url")) {
                url = extras_.getString("url");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only re-reads url from the new intent; the page already shown is not reloaded here.
        injectExtras_();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5 is the back key routed by hand; newer platforms call
        // onBackPressed themselves.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        webView = ((WebView) hasViews.findViewById(R.id.web_view));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.web_progress));
        View closeView = hasViews.findViewById(R.id.tv_close);
        // A layout without tv_close simply leaves the close action unwired.
        if (closeView != null) {
            closeView.setOnClickListener(new WebViewUtilClickListener(this));
        }
        initViews();
    }
}
