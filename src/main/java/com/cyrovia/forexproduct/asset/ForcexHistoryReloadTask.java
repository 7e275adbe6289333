/*
 * Runnable posted by ForcexHistoryOrderActivity_.reload that calls the base reload once its
 * one-second delay has passed.
 */
package com.cyrovia.forexproduct.asset;

class ForcexHistoryReloadTask
    implements Runnable
{
    final ForcexHistoryOrderActivity_ activity;

    ForcexHistoryReloadTask(ForcexHistoryOrderActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.superReload();
    }

}
