/*
 * Runnable that, when run, ends the pull-to-refresh state on the activity's scroll view;
 * completeRefreshDelayed posts it with a two-second delay.
 */
package com.cyrovia.index.asset;

class MarginDetailRefreshCompleteTask  implements Runnable {
    final MarginDetailActivity activity;

    MarginDetailRefreshCompleteTask(MarginDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.scrollView.onRefreshComplete();
    }
}
