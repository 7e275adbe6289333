/*
 * Connect callback from ForexService that sends the service's prebuilt login frame through
 * ForexClient.send, which drops it if the socket is down.
 */
package com.cyrovia.forexproduct.Service;

import com.cyrovia.util.Logger;

class LoginStarter implements ForexClient.ConnectCallback{
    final ForexService service;

    LoginStarter(ForexService service){
        this.service = service;
    }

    @Override
    public void onConnected(ForexClient client) {
        Logger.log("ForexService","开始登录");
        client.send(service.pushMessage.SendData());
    }
}
