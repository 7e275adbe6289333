/*
 * Write-completion callback for the loginPacket sent after a quote frame; it logs success without
 * checking the exception argument.
 */
package com.cyrovia.forexproduct.Service;

import com.cyrovia.util.Logger;
import com.koushikdutta.async.callback.CompletedCallback;

class HeartbeatAckHandler implements CompletedCallback{
    final DataHandler handler;

    HeartbeatAckHandler(DataHandler handler){
        this.handler = handler;
    }

    @Override
    public void onCompleted(Exception e) {
        Logger.log(handler.client.tag,"心跳包成功");
    }

}
