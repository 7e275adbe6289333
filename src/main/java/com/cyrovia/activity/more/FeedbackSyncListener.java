/*
 * Receives the result of syncing the feedback conversation. Developer replies are ignored. Once
 * the user's reply is sent, it hides the loading view, thanks the user and asks the screen to
 * finish.
 */
package com.cyrovia.activity.more;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

class FeedbackSyncListener implements SyncListener {

    private final FeedBackActivity activity;

    FeedbackSyncListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveDevReply(List<Reply> present) {
    }

    @Override
    public void onSendUserReply(List<Reply> reply) {
        this.activity.hideLoading();
        this.activity.showMessage("感谢您的反馈，我们将在1-2个工作日内处理您的反馈内容");
        this.activity.finishActivity();
    }

}
