/*
 * Declares no fields, so any instance carries no data.
 */
package com.cyrovia.bean;

public class UncopyResultBean {

}
