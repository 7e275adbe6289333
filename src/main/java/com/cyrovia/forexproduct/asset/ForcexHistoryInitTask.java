/*
 * Runnable posted by ForcexHistoryOrderActivity_.showRefreshing that runs the base showRefreshing
 * after the 300 ms delay.
 */
package com.cyrovia.forexproduct.asset;

class ForcexHistoryInitTask
    implements Runnable
{
    final ForcexHistoryOrderActivity_ activity;

    ForcexHistoryInitTask(ForcexHistoryOrderActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.superShowRefreshing();
    }

}
