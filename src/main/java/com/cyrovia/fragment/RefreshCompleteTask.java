/*
 * Runnable that marks the fragment's pull-to-refresh list as done refreshing, so it can be posted
 * to run later.
 */
package com.cyrovia.fragment;

class RefreshCompleteTask implements Runnable {
    final FixedProductFragement fragment;

    RefreshCompleteTask(FixedProductFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
