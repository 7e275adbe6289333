/*
 * Runnable that, when run, calls onRefreshComplete on the fragment's pull-to-refresh listView,
 * which ends that view's refreshing state.
 */
package com.cyrovia.fragment;

    class SingleForexRefreshComplete implements Runnable {
        private final SingleForcexProductFragment fragment;

        SingleForexRefreshComplete(SingleForcexProductFragment singleForcexProductFragment) {
            fragment = singleForcexProductFragment;
        }

        @Override
        public void run() {
            fragment.listView.onRefreshComplete();
        }
    }
