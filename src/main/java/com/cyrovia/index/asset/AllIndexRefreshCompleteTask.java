/*
 * Runnable that, when run, ends the pull-to-refresh state on the activity's list view.
 */
package com.cyrovia.index.asset;

class AllIndexRefreshCompleteTask implements Runnable
{
    final AllIndexAssetActivity activity;

    AllIndexRefreshCompleteTask(AllIndexAssetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.listView.onRefreshComplete();
    }
}
