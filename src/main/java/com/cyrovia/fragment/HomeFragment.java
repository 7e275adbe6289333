/*
 * Hosts a pull-to-refresh web view that loads the trade page. initViews takes the web view out of
 * the pull wrapper and hands it to H5BridgeManager before any load. It then loads only if the
 * network is up and otherwise shows a message.
 */
package com.cyrovia.fragment;

import android.webkit.WebView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.cyrovia.base.BaseFragment;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.NetworkUtil;
import com.cyrovia.util.TradeUrls;
import com.cyrovia.webview.H5BridgeManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 主界面页
 */
@EFragment
public class HomeFragment extends BaseFragment {

    @ViewById
    PullToRefreshWebView refreshWebView;
    WebView webView;
    @Pref
    AppPrefs prefs;
    @ViewById
    ProgressBar progressBar;

    private String tag3 = "HomeFragment";

    @Override
    public void onPause()
    {
        super.onPause();
    }
    @Override
    public void onResume()
    {
        super.onResume();
    }

    @AfterViews
    void initViews() {
        // Assigns webView first; loadHomeUrl below dereferences it.
        setupWebView();
        if (NetworkUtil.isNetworkAvailable()) {
            // loadHomeUrl reads TradeUrls.tradeUrl at call time, so a URL set by MoreFragment's
            // environment switch takes effect on the next load.
            loadHomeUrl();
        } else {
            showMessage("网络连接失败,请检查网络。");
        }
        // Registered even when offline, so pulling down retries the load; pulling up does nothing.
        refreshWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {


            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                loadHomeUrl();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {

            }

        }
        );
    }

    //加载地址
    void loadHomeUrl() {
        webView.loadUrl(TradeUrls.tradeUrl);
    }

    //设置WEBVIEW相关参数
    private void setupWebView() {
        webView = refreshWebView.getRefreshableView();
        H5BridgeManager.getInstance().init(getActivity(), webView, new HomeProgressListener(this));
    }

}
