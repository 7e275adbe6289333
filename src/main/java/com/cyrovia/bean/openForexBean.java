package com.cyrovia.bean;

/**
 * Answer to opening a forex account: result is the new MT4 id (0 when none).
 */
public class openForexBean extends BaseBean {

    /**
     * An int, so an absent result also reads 0, the same as no new id.
     */
    private int result;

    public int getResult() {
        return result;
    }
}
