/*
 * Runnable that holds one MessageEvent and, when it runs, passes the activity and that event to
 * the static HoldForexProductInfoActivity_.callSuperUpdateQuote, so the quote update waits until
 * the runnable executes.
 */
package com.cyrovia.forexproduct.product;

import com.cyrovia.eventbus.MessageEvent;

class HoldInfoEventRunnable implements Runnable {
    final HoldForexProductInfoActivity_ activity;
    final MessageEvent event;

    HoldInfoEventRunnable(HoldForexProductInfoActivity_ activity, MessageEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        HoldForexProductInfoActivity_.callSuperUpdateQuote(activity, event);
    }
}
