package com.cyrovia.forexproduct.Service;

/**
 * A single shared instance is overwritten on every quote, so readers see only the latest values.
 */
public class QuoteHolder{
    public String symbol;
    public String bid;
    public String ask;
}
