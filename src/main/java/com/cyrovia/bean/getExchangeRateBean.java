/*
 * Wraps one double result, which reads 0.0 when the answer sets none.
 */
package com.cyrovia.bean;

public class getExchangeRateBean extends BaseBean {

    private double result;

    public double getResult() {
        return result;
    }
}
