/*
 * Wraps one int result status, which reads 0 when the answer sets none.
 */
package com.cyrovia.bean;

public class queryRechargeStatus extends BaseBean {

    private int result;

    public int getResult() {
        return result;
    }
}
