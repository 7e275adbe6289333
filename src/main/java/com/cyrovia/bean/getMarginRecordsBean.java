/*
 * Holds one page of margin changes: total count, page count, and entries with change amount, time,
 * type name, remaining amount and product name.
 */
package com.cyrovia.bean;

import java.util.List;

public class getMarginRecordsBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private int totalCount;
        /**
         * totalPageCount is a String while totalCount is an int, so the page count must be parsed
         * before it is compared with a page number.
         */
        private String totalPageCount;
        private List<list> list;

        public int getTotalCount() {
            return totalCount;
        }

        public String getTotalPageCount() {
            return totalPageCount;
        }

        public List<list> getList() {
            return list;
        }

        public static class list {

            private double changeAmount;
            /**
             * createTime and remainAmount are boxed and may be null, and unboxing them without a
             * check throws NullPointerException. changeAmount is primitive and reads 0.0 when
             * unset.
             */
            private Long createTime;
            private String marginTypeName;
            private Double remainAmount;
            private String productName;

            public double getChangeAmount() {
                return changeAmount;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public String getMarginTypeName() {
                return marginTypeName;
            }

            public Double getRemainAmount() {
                return remainAmount;
            }

            public String getProductName() {
                return productName;
            }
        }
    }
}
