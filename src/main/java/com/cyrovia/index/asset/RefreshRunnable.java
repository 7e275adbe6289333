/*
 * Runnable that, when run, calls the static MarginDetailActivity_.runRefresh with the held
 * activity.
 */
package com.cyrovia.index.asset;

class RefreshRunnable implements Runnable {
    final MarginDetailActivity_ activity;

    RefreshRunnable(MarginDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MarginDetailActivity_.runRefresh(activity);
    }
}
