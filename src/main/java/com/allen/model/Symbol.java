package com.allen.model;

/**
 * Entity mapped to table "SYMBOL": one tradable forex symbol with the contract data the position
 * list needs. The numbers are stored as text, as in the bundled database.
 */
public class Symbol {

	/**
	 * This is the primary key of SYMBOL and must be non-null before the entity is stored.
	 */
	private String symbolEn;

	private String symbolCn;

	private String contractSize;

	private String profitMode;

	private String digits;

	public Symbol() {
	}

	/**
	 * Parameter order follows columns 0 to 4, which SymbolDao.readEntity passes by position.
	 */
	public Symbol(String symbolEn, String symbolCn, String contractSize,
			String profitMode, String digits) {
		this.symbolEn = symbolEn;
		this.symbolCn = symbolCn;
		this.contractSize = contractSize;
		this.profitMode = profitMode;
		this.digits = digits;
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

	public String getContractSize() {
		return contractSize;
	}

	public void setContractSize(String contractSize) {
		this.contractSize = contractSize;
	}

	public String getProfitMode() {
		return profitMode;
	}

	public void setProfitMode(String profitMode) {
		this.profitMode = profitMode;
	}

	public String getDigits() {
		return digits;
	}

	public void setDigits(String digits) {
		this.digits = digits;
	}

}
