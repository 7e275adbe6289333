package com.cyrovia.webapi.product;

import android.content.Context;

import com.android.volley.Response;
import com.cyrovia.base.BaseApi;
import com.cyrovia.webapi.product.bean.ProductBean;
import com.cyrovia.webapi.product.bean.ProductListBean;

import java.util.Map;

/**
 * Volley client for the fixed-income "/product" calls; they need no session, so they are not
 * signed with the user's key.
 */
public class ProductApi extends BaseApi {

    /** Products per page. */
    private static final int PAGE_SIZE = 10;

    public ProductApi(Context context) {
        // There is no enableSign, so these calls are sent unsigned.
        init(context, "/product");
    }

    /** The products on sale, page by page from 1. */
    public void getProductList(int page, Response.Listener listener, Response.ErrorListener errorListener) {
        buildUrl("getProductList");
        Map<String, String> params = getParams();
        // Pages start at 1: page 3 with PAGE_SIZE 10 asks for products 21 to 30.
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        sendRequest(ProductListBean.class, listener, errorListener);
    }

    /** One product with the server time. */
    public void getProductDetail(Integer productId, Response.Listener listener, Response.ErrorListener errorListener) {
        buildUrl("getProductDetail");
        // A null productId is sent as the text "null".
        getParams().put("productId", String.valueOf(productId));
        sendRequest(ProductBean.class, listener, errorListener);
    }

    /** Same call as getProductDetail. */
    public void loadProduct(Integer productId, Response.Listener listener, Response.ErrorListener errorListener) {
        getProductDetail(productId, listener, errorListener);
    }
}
