/*
 * Handles the server reply for the message list in three ways: a success code, any other code, or
 * a failed request. onFinish stops the list's refresh indicator before the base handling runs.
 */
package com.cyrovia.activity.more;

import com.cyrovia.bean.AppMessagesBean;
import com.cyrovia.util.JsonResponseHandler;

class MessageCallback extends JsonResponseHandler<AppMessagesBean> {

    private final MessageActivity activity;

    MessageCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(AppMessagesBean message) {
        // Only the exact code "success" counts. On success the total count is stored in the
        // session and the list gets a fresh adapter; any other code shows a toast saying messages
        // are unavailable.
        if ("success".equals(message.getCode())) {
            activity.sessionManager.MessageCount().put(message.getResult().getTotalCount());
            activity.listView.setAdapter(activity.new MessageAdapter(message.getResult().getList()));
        } else {
            activity.showToast("暂无法获取消息");
        }
    }

    @Override
    public void onMessage(String message) {
        activity.showToast("网络连接失败，请检查网络");
    }

    @Override
    public void onFinish() {
        activity.listView.onRefreshComplete();
        super.onFinish();
    }
}
