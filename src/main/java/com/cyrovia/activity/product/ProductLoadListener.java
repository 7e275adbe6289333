/*
 * Takes the product-detail response. On code "success" it replaces the activity's product and
 * serverTime, redraws, and starts the progress animation; otherwise it shows the server message.
 */
package com.cyrovia.activity.product;

import com.android.volley.Response;
import com.cyrovia.webapi.product.bean.ProductBean;

class ProductLoadListener implements Response.Listener {
    private final ProductDetailActivity activity;

    ProductLoadListener(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onResponse(Object response) {
        // A response that is not a ProductBean throws ClassCastException.
        handleProduct((ProductBean) response);
    }

    public void handleProduct(ProductBean response) {
        activity.expandList.onRefreshComplete();
        if ("success".equals(response.code)) {
            activity.product = response.result;
            activity.serverTime = response.systemTime;
            activity.showProduct();
            // progress is reset after the tick is scheduled but before its 1000 ms delay ends, so
            // each load animates the bar from 0.
            activity.progressAnimator.sendDelayed(0, 1000L);
            activity.progress = 0;
        } else {
            activity.showMessage(response.getMessage());
        }
    }


}
