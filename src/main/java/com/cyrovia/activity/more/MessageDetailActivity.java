/*
 * Shows a page in a WebView under a given title; initView sets the title, configures the WebView,
 * loads url and installs a back listener.
 */
package com.cyrovia.activity.more;

import android.webkit.WebView;

import com.cyrovia.base.BaseActivity;

public class MessageDetailActivity extends BaseActivity {

    WebView webView;

    String url;
    String title;

    void initView(){
        setTitleText(title);
        setupWebView();
        webView.loadUrl(url);
        setBackListener(new MessageDetailBackListener(this));
    }

    /**
     * Back first walks the WebView's own history; the activity finishes only when there is no
     * earlier page to return to.
     */
    private void goBack() {
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            this.finish();
        }
    }

    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new MessageDetailChromeClient(this));
        webView.setWebViewClient(new MessageDetailWebViewClient(this));
        MessageDetailProgressClient progressClient = new MessageDetailProgressClient(this);
        webView.setWebChromeClient(progressClient);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

}
