/*
 * Applies the messages reply to MainActivity. On a success code it may switch the email icon and
 * records the total; on failure it shows a toast through showToast.
 */
package com.cyrovia;

import com.cyrovia.bean.AppMessagesBean;
import com.cyrovia.util.JsonResponseHandler;

class MessagesCallback
    extends JsonResponseHandler<AppMessagesBean>
{

    MessagesCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onData(AppMessagesBean respDTO) {
        // Any code other than success leaves the icon and unreadCount unchanged.
        if ("success".equals(respDTO.getCode())) {
            // Only a total above the stored count switches the icon; the new total is kept in
            // unreadCount.
            if (respDTO.getResult().getTotalCount() > ((Integer)activity.sessionManager.MessageCount().get()).intValue()) {
                activity.emailIcon.setImageResource(R.drawable.email_sel);
            }
            activity.unreadCount = respDTO.getResult().getTotalCount();

        }
    }

    @Override
    public void onMessage(String respDTO) {
        activity.showToast("网络连接失败，请检查网络");

    }

    private final MainActivity activity;
}
