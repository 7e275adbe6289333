/*
 * Answer whose result is a list of supportbankresultBean entries for the bank list.
 */
package com.cyrovia.bean;

import java.util.List;

public class SupportBankListBean extends BaseBean {

    private List<supportbankresultBean> result;

    public List<supportbankresultBean> getResult() {
        return result;
    }
}
