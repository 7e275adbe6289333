/*
 * Runnable that, when run, calls MasterOrderActivity_.callSuperShowRefreshing for the activity it
 * was created with.
 */
package com.cyrovia.forexproduct.product;

class MasterOrderRefreshRunnable implements Runnable {
    final MasterOrderActivity_ activity;

    MasterOrderRefreshRunnable(MasterOrderActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MasterOrderActivity_.callSuperShowRefreshing(activity);
    }
}
