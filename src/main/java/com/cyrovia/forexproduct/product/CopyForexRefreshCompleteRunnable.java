/*
 * When run, tells the detail screen's pull-to-refresh scroll view that refreshing has finished.
 */
package com.cyrovia.forexproduct.product;

class CopyForexRefreshCompleteRunnable implements Runnable {
    final CopyForexDetailActivity activity;

    CopyForexRefreshCompleteRunnable(CopyForexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.onRefreshComplete();
    }
}
