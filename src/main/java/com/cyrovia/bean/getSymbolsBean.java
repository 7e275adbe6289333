package com.cyrovia.bean;

import java.util.List;
import java.util.Map;

/**
 * Symbol list (assets/Symbol.json): each map holds English name -> Chinese name.
 */
public class getSymbolsBean {

    /**
     * A list of maps rather than typed entries, so a missing name yields null from get.
     */
    private List<Map<String, String>> result;

    public List<Map<String, String>> getResult() {
        return result;
    }
}
