/*
 * Declares nothing of its own and carries only what BaseBean provides.
 */
package com.cyrovia.bean;

public class update_traderBean extends BaseBean {
}
