/*
 * Plain holder for one bank's code, name, modes and transaction limits, with a getter and setter
 * per field and no Parcelable support.
 */
package com.cyrovia.bean;

public class supportbankresultBean {
    private String bankCode;
    private String bankName;
    private String verifyMode;
    private String capitalMode;
    /**
     * singleMax, dayTotalMax and singleMin are kept as strings, so callers must parse them before
     * any numeric comparison.
     */
    private String singleMax;
    private String dayTotalMax;
    private String singleMin;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getVerifyMode() {
        return verifyMode;
    }

    public void setVerifyMode(String verifyMode) {
        this.verifyMode = verifyMode;
    }

    public String getCapitalMode() {
        return capitalMode;
    }

    public void setCapitalMode(String capitalMode) {
        this.capitalMode = capitalMode;
    }

    public String getSingleMax() {
        return singleMax;
    }

    public void setSingleMax(String singleMax) {
        this.singleMax = singleMax;
    }

    public String getDayTotalMax() {
        return dayTotalMax;
    }

    public void setDayTotalMax(String dayTotalMax) {
        this.dayTotalMax = dayTotalMax;
    }

    public String getSingleMin() {
        return singleMin;
    }

    public void setSingleMin(String singleMin) {
        this.singleMin = singleMin;
    }

    /**
     * super() only runs Object's constructor, so every field starts as null until a setter assigns
     * it.
     */
    public supportbankresultBean() {
        super();
    }

}
