/*
 * Defers applying a quote to the activity: it captures the activity and a QuoteHolder at
 * construction, and when run passes that quote to applyQuote on whichever thread executes it.
 */
package com.cyrovia.forexproduct.product;

import com.cyrovia.forexproduct.Service.QuoteHolder;

class BuyForexResponseRunnable implements Runnable {
    final BuyForexProductActivity_ activity;
    final QuoteHolder response;

    BuyForexResponseRunnable(BuyForexProductActivity_ activity, QuoteHolder response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        this.activity.applyQuote(response);
    }
}
