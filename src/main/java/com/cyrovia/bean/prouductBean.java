/*
 * Pairs two getAllIndexProductsBean.Result references, UpBean and DownBean, with plain accessors.
 * Java serialization of an instance holding non-null values works only if that Result type is also
 * Serializable.
 */
package com.cyrovia.bean;

import java.io.Serializable;

public class prouductBean implements Serializable {

    private getAllIndexProductsBean.Result UpBean;
    private getAllIndexProductsBean.Result DownBean;

    public getAllIndexProductsBean.Result getUpBean() {
        return UpBean;
    }

    public void setUpBean(getAllIndexProductsBean.Result upBean) {
        UpBean = upBean;
    }

    public getAllIndexProductsBean.Result getDownBean() {
        return DownBean;
    }

    public void setDownBean(getAllIndexProductsBean.Result downBean) {
        DownBean = downBean;
    }
}
