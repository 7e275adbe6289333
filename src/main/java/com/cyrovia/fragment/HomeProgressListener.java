/*
 * Maps web page load progress onto the home fragment's progress bar and its pull-to-refresh view.
 */
package com.cyrovia.fragment;

import android.view.View;

import com.cyrovia.webview.WebViewJavascriptBridge;

class HomeProgressListener
    implements WebViewJavascriptBridge.ProgressCallback
{

    final HomeFragment fragment;

    HomeProgressListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onProgressChanged(int newProgress) {
        // At 100 the pull refresh is ended and the bar is taken out of the layout with GONE.
        if (newProgress == 100) {
            fragment.refreshWebView.onRefreshComplete();
            fragment.progressBar.setVisibility(View.GONE);
        } else {
            // Only INVISIBLE is checked, so a bar set to GONE at 100 is not shown again here,
            // though its progress is still set.
            if (View.INVISIBLE == fragment.progressBar.getVisibility()) {
                fragment.progressBar.setVisibility(View.VISIBLE);
            }
            fragment.progressBar.setProgress(newProgress);
        }
    }

}
