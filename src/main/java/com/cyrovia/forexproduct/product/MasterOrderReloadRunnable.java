/*
 * Runnable that, when run, calls MasterOrderActivity_.callSuperReload for the activity it was
 * created with.
 */
package com.cyrovia.forexproduct.product;

class MasterOrderReloadRunnable implements Runnable {
    final MasterOrderActivity_ activity;

    MasterOrderReloadRunnable(MasterOrderActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MasterOrderActivity_.callSuperReload(activity);
    }
}
