/*
 * Write-completion callback for the loginPacket that ForexClient.onConnected sends after a
 * heartbeat; it ignores the exception argument.
 */
package com.cyrovia.forexproduct.Service;

import com.cyrovia.util.Logger;
import com.koushikdutta.async.callback.CompletedCallback;

class PingSentHandler implements CompletedCallback{
    final ForexClient client;

    PingSentHandler(ForexClient client){
        this.client = client;
    }
    @Override
    public void onCompleted(Exception e) {
        Logger.log(client.tag,"发送心跳包成功");

    }
}
