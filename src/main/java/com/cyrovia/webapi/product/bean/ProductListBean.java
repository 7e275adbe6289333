package com.cyrovia.webapi.product.bean;

import java.util.List;

/**
 * One page of fixed-term products and the server's time.
 */
public class ProductListBean {

    public String code;
    public String message;
    public long systemTime;
    public Result result;

    public static class Result {

        /**
         * Total over all pages; list holds only the page asked for.
         */
        public int totalCount;
        public List<ProductBaseBean> list;
    }
}
