/*
 * Opens the web view on a link from the activity's buy-down product data when the activity signals
 * it is ready; link type 0 picks the product description, 1 the rules and 2 the trade fee
 * description.
 */
package com.cyrovia.index.product;

import android.content.Intent;

import com.cyrovia.webview.WebViewUtilActivity_;

class SecondLinkOpenClickListener implements ProductionIndexActivity.OnReadyListener {

    final ProductionIndexActivity activity;
    final int linkType;

    SecondLinkOpenClickListener(ProductionIndexActivity activity, int linkType) {
        this.activity = activity;
        this.linkType = linkType;
    }

    @Override
    public void onReady() {
        Intent intent = new Intent(activity, WebViewUtilActivity_.class);
        switch (linkType) {
            case 0:
                intent.putExtra("url",activity.buyDownInfo.getResult().getProductDescUrl());

                break;

            case 1:
                intent.putExtra("url", activity.buyDownInfo.getResult().getRuleUrl());

                break;
            case 2:
                intent.putExtra("url",activity.buyDownInfo.getResult().getTradeFeeDescUrl());
                break;
        }
        // For a link type outside 0 to 2 no url is put into the intent, yet the web view still
        // starts.
        activity.startActivity(intent);

    }
}
