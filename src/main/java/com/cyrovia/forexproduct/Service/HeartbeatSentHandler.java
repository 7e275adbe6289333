/*
 * Write-completion callback for the loginPacket sent after a successful auth; it logs without
 * checking the exception argument.
 */
package com.cyrovia.forexproduct.Service;

import com.cyrovia.util.Logger;
import com.koushikdutta.async.callback.CompletedCallback;

class HeartbeatSentHandler implements CompletedCallback{
    final DataHandler handler;

    HeartbeatSentHandler(DataHandler handler){
        this.handler = handler;
    }

    @Override
    public void onCompleted(Exception e) {

        Logger.log(handler.client.tag,"发送心跳包成功");
    }
}
