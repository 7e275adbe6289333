/*
 * Wraps a single Result that holds total margin, usable margin and total profit as primitive
 * doubles, which read as 0.0 when never set.
 */
package com.cyrovia.bean;

public class getIndexAssetAccountBean  extends BaseBean{
    /**
     * Non-static inner class, so building a Result directly needs an enclosing
     * getIndexAssetAccountBean instance.
     */
    public class Result {
        private double totalMargin;
        private double usableMargin;
        private double totalProfit;

        public double getTotalMargin() {
            return totalMargin;
        }

        public void setTotalMargin(double totalMargin) {
            this.totalMargin = totalMargin;
        }

        public double getUsableMargin() {
            return usableMargin;
        }

        public void setUsableMargin(double usableMargin) {
            this.usableMargin = usableMargin;
        }

        public double getTotalProfit() {
            return totalProfit;
        }

        public void setTotalProfit(double totalProfit) {
            this.totalProfit = totalProfit;
        }
    }

    /**
     * Public field that also has accessors; it is null until assigned.
     */
    public Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
