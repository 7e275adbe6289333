/*
 * Plain holder filled through setters and read through getters, with no checks in either.
 * Serializable, so the whole order can be put into an Intent or Bundle and carried between
 * screens.
 */
package com.cyrovia.webapi.trade.bean;

import java.io.Serializable;

/**
 * A recharge order: order number, amount, bank card and trade password.
 */
public class RechargeBean implements Serializable {

    private String orderNo;
    /**
     * A primitive double, so an amount never set reads as 0.0 rather than null.
     */
    private double orderAmount;
    private String bankCard;
    private String cardCode;
    private String cardId;
    /**
     * Included with the other fields whenever the object is serialized.
     */
    private String tradePassword;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    /**
     * Stored as given: zero or negative amounts are not rejected here.
     */
    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getTradePassword() {
        return tradePassword;
    }

    public void setTradePassword(String tradePassword) {
        this.tradePassword = tradePassword;
    }
}
