/*
 * Holds a series of profit points, each pairing a float rate with a long time.
 */
package com.cyrovia.bean;

import java.util.List;

public class getForexMasterProfitListBean extends BaseBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        /**
         * A float keeps only about seven significant digits, so these rates are less precise than
         * the double rates used by the other beans.
         */
        private float profitRate;
        private long profitTime;

        public float getProfitRate() {
            return profitRate;
        }

        public long getProfitTime() {
            return profitTime;
        }
    }
}
