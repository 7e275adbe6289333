/*
 * Holds one page of payment records: a total count plus a list of entries with type, amount and
 * creation time.
 */
package com.cyrovia.bean.forex;

import com.cyrovia.bean.BaseBean;
import java.util.List;

public class get_payment_record extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        /**
         * totalCount is an int, so it reads 0 both when absent and when there are no records. The
         * list itself may be null.
         */
        private int totalCount;
        private List<list> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<list> getList() {
            return list;
        }

        /**
         * One payment record (a deposit or a withdrawal), as AssetRecordActivity shows it.
         */
        public static class list {
            /**
             * All three fields are strings, so amount and create_time must be parsed before any
             * arithmetic or date formatting, and each may be null.
             */
            private String type;
            private String amount;
            private String create_time;

            public String getType() {
                return type;
            }

            public String getAmount() {
                return amount;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
