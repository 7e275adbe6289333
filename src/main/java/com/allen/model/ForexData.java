package com.allen.model;

public class ForexData {

	private String symbolEn;

	private String symbolCn;

	private Integer color;

	private String openPrice;

	private String closePrice;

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

}
