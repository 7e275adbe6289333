/*
 * Handles the JSON reply of an unbinding request for UnBindingActivity. The loader is shown in
 * beforeRequest and hidden in prepareResult. On code "success", a toast appears, a NameEvent
 * carrying "success" is posted on the default EventBus for its subscribers, and the screen
 * finishes. Any other code shows the server message in a dialog-style message. A transport failure
 * shows a fixed retry message.
 */
package com.cyrovia.activity.account;

import com.cyrovia.bean.BaseBean;
import com.cyrovia.eventbus.NameEvent;
import com.cyrovia.util.JsonResponseHandler;

import org.greenrobot.eventbus.EventBus;

class UnBindingCallback extends JsonResponseHandler<BaseBean>
{
    final UnBindingActivity unBindingActivity;
    
    UnBindingCallback(final UnBindingActivity unBindingActivity) {
        super();
        this.unBindingActivity = unBindingActivity;
    }
    
    @Override
    public void beforeRequest() {
        this.unBindingActivity.showLoading();
    }
    
    @Override
    public void onData(final BaseBean baseBean) {
        // code is the receiver of equals here, so it must be non-null in every reply.
        if (baseBean.code.equals("success")) {
            this.unBindingActivity.showToast("解绑成功");
            EventBus.getDefault().post(new NameEvent("success"));
            this.unBindingActivity.finish();
            return;
        }
        this.unBindingActivity.showMessage(baseBean.getMessage());
    }
    
    @Override
    public void onMessage(final String s) {
        this.unBindingActivity.showMessage("网络错误,请重试");
    }
    
    @Override
    public void prepareResult() {
        this.unBindingActivity.hideLoading();
    }
}
