/*
 * Applies a product-list response to the fragment's shared state. Page 1 replaces the list and
 * later pages append to it, and the server time and total count are stored for paging. A
 * non-success code shows the server message instead.
 */
package com.cyrovia.fragment;

import com.android.volley.Response;
import com.cyrovia.webapi.product.bean.ProductListBean;

class ProductListResponseListener implements Response.Listener{

    final FixedProductFragement fragment;

    ProductListResponseListener(FixedProductFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // Listener is raw, so this cast is unchecked; any other response type throws
        // ClassCastException here.
        handleProductList((ProductListBean) response);
    }

    public void handleProductList(ProductListBean bean) {
        if ("success".equals(bean.code)) {
            if(fragment.page == 1) {
                fragment.products.clear();
            }
            fragment.currentTime = bean.systemTime;
            fragment.products.addAll(bean.result.list);
            fragment.lastIndex = bean.result.totalCount;
        } else {
            fragment.showToast(bean.message);
        }
        // Runs on both branches, so the list redraws and refreshDelayed is called even after an
        // error code.
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshDelayed();
    }
}
