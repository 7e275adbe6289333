package com.cyrovia.bean;

/**
 * A master's trade counts: all trades, trades in profit and trades at a loss.
 */
public class getForexMasterEmptyCountBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        /**
         * Primitive ints; a count missing from the answer reads 0.
         */
        private int tradeCount;
        private int profitCount;
        private int lossCount;

        public int getTradeCount() {
            return tradeCount;
        }

        public int getProfitCount() {
            return profitCount;
        }

        public int getLossCount() {
            return lossCount;
        }
    }
}
