/*
 * Opens the web view screen on a link from the activity's buy-up product data once the activity
 * reports it is ready. The link type given at construction picks the page: 0 the product
 * description, 1 the rules, 2 the trade fee description.
 */
package com.cyrovia.index.product;

import android.content.Intent;

import com.cyrovia.webview.WebViewUtilActivity_;

class LinkOpenClickListener implements ProductionIndexActivity.OnReadyListener {

    final ProductionIndexActivity activity;
    final int linkType;

    LinkOpenClickListener(ProductionIndexActivity activity, int linkType) {
        this.activity = activity;
        this.linkType = linkType;
    }

    @Override
    public void onReady() {
        Intent intent = new Intent(activity, WebViewUtilActivity_.class);
        switch (linkType) {
            case 0:
                intent.putExtra("url",activity.buyUpInfo.getResult().getProductDescUrl());
                break;

            case 1:
                intent.putExtra("url", activity.buyUpInfo.getResult().getRuleUrl());
                  break;
            case 2:
                intent.putExtra("url",activity.buyUpInfo.getResult().getTradeFeeDescUrl());
                  break;
        }
        // Any other link type starts the web view with no url extra.
        activity.startActivity(intent);

    }
}
