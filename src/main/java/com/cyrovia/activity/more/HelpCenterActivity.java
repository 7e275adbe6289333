/*
 * Shows a help page inside a WebView: setupWebView sets up the action bar and title, turns on
 * JavaScript, attaches chrome and page clients, then loads a fixed guide page.
 */
package com.cyrovia.activity.more;

import android.webkit.WebView;

import com.cyrovia.base.BaseActivity;

public class HelpCenterActivity extends BaseActivity {

    WebView webView;

    void setupWebView() {
        initActionBar();
        setTitleText("帮助中心");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new HelpCenterChromeClient(this, this));
        webView.setWebViewClient(new HelpCenterWebViewClient(this, this));
        webView.loadUrl("http://www.invest-portal.example/app_guide/guide.html");
    }
}
