/*
 * Answer adding nothing to the base code and message fields.
 */
package com.cyrovia.bean;

public class copyMasterBean extends BaseBean {
}
