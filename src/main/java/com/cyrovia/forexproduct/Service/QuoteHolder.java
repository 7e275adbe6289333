package com.cyrovia.forexproduct.Service;

/**
 * One quote, the symbol with its bid and ask, as event 1005 carries it.
 */
public class QuoteHolder{
    public String symbol;
    public String bid;
    public String ask;
}
