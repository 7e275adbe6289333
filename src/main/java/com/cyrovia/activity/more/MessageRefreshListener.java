/*
 * Links the list's pull gesture to the message screen. Each pull calls loadMessages, and
 * MessageCallback.onFinish later ends the refresh animation.
 */
package com.cyrovia.activity.more;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MessageRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final MessageActivity activity;

    MessageRefreshListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadMessages();
    }

}
