/*
 * Holds a list of Result entries, each with one ticket string. Nothing here assigns them, so both
 * stay null until a reader fills them.
 */
package com.cyrovia.bean.forex;

import com.cyrovia.bean.BaseBean;
import java.util.List;

public class documentary_orderBean extends BaseBean {

    private List<Result> list;

    public List<Result> getList() {
        return list;
    }

    public static class Result {

        private String ticket;

        public String getTicket() {
            return ticket;
        }
    }
}
