/*
 * Wraps one double result, which reads 0.0 when it was never set.
 */
package com.cyrovia.bean.forex;

import com.cyrovia.bean.BaseBean;

public class getWithdrawRate extends BaseBean {

    private double result;

    public double getResult() {
        return result;
    }
}
