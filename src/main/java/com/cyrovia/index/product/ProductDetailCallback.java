/*
 * Loads index product info and runs the caller's OnReadyListener once the response reports
 * "success". Otherwise it shows the server's message, or a fixed load-failure text when the
 * request fails.
 */
package com.cyrovia.index.product;

import com.google.gson.Gson;
import com.cyrovia.bean.getIndexProductInfoBean;
import com.cyrovia.util.TextResponseHandler;

class ProductDetailCallback extends TextResponseHandler {
    final ProductionIndexActivity activity;
    final ProductionIndexActivity.OnReadyListener callback;

    ProductDetailCallback(ProductionIndexActivity activity, ProductionIndexActivity.OnReadyListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPercent(int arg0) {
    }

    @Override
    public void onContent(String arg0) {
        Gson gson = new Gson();
        String tempResult = arg0;
        // The parsed bean is always stored in buyUpInfo, whichever product id was requested, and
        // openWebPage reads that field.
        activity.buyUpInfo = gson.fromJson(tempResult, getIndexProductInfoBean.class);
        if ("success".equals(activity.buyUpInfo.getCode())) {
            callback.onReady();
        } else {
            activity.showMessage(activity.buyUpInfo.getMessage());
        }
    }

    @Override
    public void onMessage(String arg0) {
        activity.showMessage("数据加载失败");
    }
}
