/*
 * Runnable that tells the activity's pull-to-refresh listView that refreshing has finished, which
 * hides its refresh indicator.
 */
package com.cyrovia.forexproduct.product;

class MasterOrderRefreshCompleteRunnable implements Runnable {

    final MasterOrderActivity activity;

    MasterOrderRefreshCompleteRunnable(MasterOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }
}
