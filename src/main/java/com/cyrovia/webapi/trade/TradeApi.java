package com.cyrovia.webapi.trade;

import android.content.Context;

import com.android.volley.Response;
import com.cyrovia.base.BaseApi;
import com.cyrovia.webapi.trade.bean.AllOrderBean;

import java.util.Map;

/**
 * Volley client for the signed "/trade" calls (the same paths util/ServerApi sends).
 */
public class TradeApi extends BaseApi {

    /** Orders per page. */
    private static final int PAGE_SIZE = 20;

    public TradeApi(Context context) {
        init(context, "/trade");
        enableSign();
    }

    /** The user's orders, page by page from 1. */
    public void getAllOrders(int page, Response.Listener<AllOrderBean> listener, Response.ErrorListener errorListener) {
        // The server path is getOrderList, under "/trade".
        buildUrl("getOrderList");
        Map<String, String> params = getParams();
        // Pages start at 1: page 2 with PAGE_SIZE 20 asks for orders 21 to 40.
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        sendRequest(AllOrderBean.class, listener, errorListener);
    }
}
