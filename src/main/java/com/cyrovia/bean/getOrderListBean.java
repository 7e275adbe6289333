/*
 * Holds one page of orders: a total count plus items with business type and its name, amount, paid
 * amount, product name, status code and name, and creation time.
 */
package com.cyrovia.bean;

import java.util.List;

public class getOrderListBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private int totalCount;
        private List<ListItem> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListItem> getList() {
            return list;
        }

        public static class ListItem {

            /**
             * businessType is a String here, while getUnconfirmedOrdersBean keeps a field of the
             * same name as an Integer, so compare each in its own type.
             */
            private String businessType;
            /**
             * amount and payAmount are boxed Doubles and can be null, so check them before
             * unboxing.
             */
            private Double amount;
            private Double payAmount;
            private String productName;
            private String businessTypeName;
            /**
             * status is an int code with a readable statusName beside it. createTime is a long
             * that reads 0 when unset.
             */
            private int status;
            private String statusName;
            private long createTime;

            public String getBusinessType() {
                return businessType;
            }

            public Double getAmount() {
                return amount;
            }

            public Double getPayAmount() {
                return payAmount;
            }

            public String getProductName() {
                return productName;
            }

            public String getBusinessTypeName() {
                return businessTypeName;
            }

            public int getStatus() {
                return status;
            }

            public String getStatusName() {
                return statusName;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
