package com.cyrovia.webview;

import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cyrovia.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the page given in extra "url" with its title and load progress; the H5 bridge is attached,
 * so the page can call the app's handlers. Back walks the page history before closing the screen.
 */
@EActivity
public class WebViewUtilActivity extends BaseActivity {

    @ViewById
    WebView webView;
    @ViewById
    ProgressBar progressBar;
    @Extra
    String url;

    @AfterViews
    void initViews() {
        setBackListener(new BackClickListener(this));
        H5BridgeManager.getInstance().initBridge(this, webView, getTitleView(), new WebViewProgressListener(this), null);
        // Without a url extra, or with an empty one, the WebView stays blank.
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
        }
    }

    static void handleBackClick(WebViewUtilActivity activity) {
        // webView is null before the views are bound; back then just closes the screen.
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }

    // 关闭: leaves the page at once, whatever its history
    @Click
    void onUtilClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        handleBackClick(this);
    }
}
