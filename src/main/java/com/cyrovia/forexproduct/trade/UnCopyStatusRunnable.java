/*
 * When run, closes the status screen by calling onCloseClick on the activity it holds.
 */
package com.cyrovia.forexproduct.trade;

class UnCopyStatusRunnable implements Runnable {
    final UnCopyStatusActivity_ activity;

    UnCopyStatusRunnable(UnCopyStatusActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onCloseClick();
    }
}
