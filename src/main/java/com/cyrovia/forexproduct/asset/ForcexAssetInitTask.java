/*
 * Runnable that calls the activity's base showRefreshing through superShowRefreshing once the UI
 * thread runs it.
 */
package com.cyrovia.forexproduct.asset;

class ForcexAssetInitTask
    implements Runnable
{
    final ForcexAssetActivity_ activity;

    ForcexAssetInitTask(ForcexAssetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.superShowRefreshing();
    }

}
