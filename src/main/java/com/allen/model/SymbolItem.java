package com.allen.model;

/**
 * One row of the symbol picker: the Chinese and the English name of a symbol.
 */
public class SymbolItem {

	/**
	 * Both names stay null until their setter is called.
	 */
	private String nameZh;

	private String nameEn;

	public String getNameZh() {
		return nameZh;
	}

	public void setNameZh(String nameZh) {
		this.nameZh = nameZh;
	}

	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

}
