/*
 * Type into which TradeApi.getAllOrders parses each page it requests, twenty orders per page.
 */
package com.cyrovia.webapi.trade.bean;

import java.util.List;

/**
 * One page of the user's orders.
 */
public class AllOrderBean {

    public String code;
    public String message;
    public Result result;

    public static class Result {

        public int totalPageCount;
        public List<Item> list;

        public static class Item {

            /**
             * All Item fields are boxed, so a value left unset is null rather than 0, and callers
             * must check before unboxing.
             */
            public Integer status;
            public String statusName;
            public String businessTypeName;
            public String productName;
            public Double payAmount;
            public Long createTime;
        }
    }
}
