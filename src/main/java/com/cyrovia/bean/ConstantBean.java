package com.cyrovia.bean;

/**
 * Answer carrying only code and message.
 */
public class ConstantBean extends BaseBean {
}
