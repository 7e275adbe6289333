/*
 * Runnable that, when run, calls the static MarginDetailActivity_.runReload with the held
 * activity.
 */
package com.cyrovia.index.asset;

class ReloadRunnable implements Runnable {

    final MarginDetailActivity_ activity;

    ReloadRunnable(MarginDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MarginDetailActivity_.runReload(activity);
    }
}
