/*
 * Runnable that ends the pull-to-refresh animation on the index fragment's list when run.
 */
package com.cyrovia.fragment;

class IndexRefreshCompleteRunnable
    implements Runnable
{

    final IndexFragement fragment;

    IndexRefreshCompleteRunnable(IndexFragement fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.listView.onRefreshComplete();
    }

}
