/*
 * Holds one ForexDataRTB row: the key symbolEn, symbolCn, a nullable Integer color, and openPrice
 * and closePrice kept as strings, with no checks in any setter. The five-argument constructor
 * takes fields in column order, which ForexDataRTBDao.readEntity relies on.
 */
package com.allen.model;

public class ForexData {

	private String symbolEn;

	private String symbolCn;

	private Integer color;

	private String openPrice;

	private String closePrice;

	/**
	 * Leaves every field null, including symbolEn, which must be set before the DAO binds it.
	 */
	public ForexData() {
	}

	public ForexData(String symbolEn, String symbolCn, Integer color,
			String openPrice, String closePrice) {
		this.symbolEn = symbolEn;
		this.symbolCn = symbolCn;
		this.color = color;
		this.openPrice = openPrice;
		this.closePrice = closePrice;
	}

	public String getSymbolEn() {
		return symbolEn;
	}

	public void setSymbolEn(String symbolEn) {
		this.symbolEn = symbolEn;
	}

	public String getSymbolCn() {
		return symbolCn;
	}

	public void setSymbolCn(String symbolCn) {
		this.symbolCn = symbolCn;
	}

	public Integer getColor() {
		return color;
	}

	public void setColor(Integer color) {
		this.color = color;
	}

	public String getOpenPrice() {
		return openPrice;
	}

	public void setOpenPrice(String openPrice) {
		this.openPrice = openPrice;
	}

	public String getClosePrice() {
		return closePrice;
	}

	public void setClosePrice(String closePrice) {
		this.closePrice = closePrice;
	}

}
