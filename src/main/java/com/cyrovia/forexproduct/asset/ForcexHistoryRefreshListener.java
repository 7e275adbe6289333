/*
 * Drives paging of the history list. Pulling down clears noMoreData, hides the empty text and
 * reloads from scratch. Pulling up sets noMoreData so that ForcexHistoryCallback appends the next
 * page.
 */
package com.cyrovia.forexproduct.asset;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ForcexHistoryRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final ForcexHistoryOrderActivity activity;

    ForcexHistoryRefreshListener(ForcexHistoryOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.noMoreData = false;
        this.activity.emptyText.setVisibility(View.GONE);
        this.activity.reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.noMoreData = true;
        // A further page is fetched only while the server total exceeds the rows held: a total of
        // 45 with 40 held loads page+1, while 45 held just stops the spinner.
        if (this.activity.totalCount > this.activity.records.size()) {
            this.activity.page ++;
            this.activity.loadRecords(this.activity.page, this.activity.pageSize);
        } else {
            this.activity.listView.onRefreshComplete();
        }
    }

}
