/*
 * Delayed task that closes the feedback screen through the base finishActivity instead of the
 * delaying override.
 */
package com.cyrovia.activity.more;

class FinishRunnable implements Runnable {

    private final FeedBackActivity_ activity;

    FinishRunnable(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.superFinishActivity();
    }

}
