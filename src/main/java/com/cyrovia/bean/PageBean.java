/*
 * Paging totals as nullable Integers, which are null when absent.
 */
package com.cyrovia.bean;

public class PageBean {
	public Integer totalCount;
	public Integer totalPageCount;

}
