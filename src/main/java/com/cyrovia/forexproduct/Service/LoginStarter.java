package com.cyrovia.forexproduct.Service;

import com.cyrovia.util.Logger;

/**
 * Sends the login frame as soon as the socket connects; service.pushMessage must already be set.
 */
class LoginStarter implements ForexClient.ConnectCallback{
    final ForexService service;

    LoginStarter(ForexService service){
        this.service = service;
    }

    @Override
    public void onConnected(ForexClient client) {
        Logger.log("ForexService","开始登录");
        // The client that connected, not service.client: startConnection sets that field only
        // after getInstance returns, which can be after this callback on the socket's thread.
        client.send(service.pushMessage.SendData());
    }
}
