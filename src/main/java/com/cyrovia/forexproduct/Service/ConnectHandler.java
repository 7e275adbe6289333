/*
 * Connect callback that stores the new socket in the shared static ForexClient.socket and starts
 * the login through the caller's callback. It then attaches the data, close and end handlers.
 */
package com.cyrovia.forexproduct.Service;

import com.cyrovia.util.Logger;
import com.koushikdutta.async.AsyncSocket;

class ConnectHandler implements com.koushikdutta.async.callback.ConnectCallback{
    final ForexClient client;
    final ForexClient.ConnectCallback callback;

    ConnectHandler(ForexClient client, ForexClient.ConnectCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onConnectCompleted(Exception ex, AsyncSocket wSocket) {
        Logger.log(client.tag, "连接成功");
        // Stored first because send checks this static field; it is assigned even when ex is set
        // and wSocket is null.
        ForexClient.socket = wSocket;
        callback.onConnected(client);
        client.onSocketOpened(ex,wSocket);
    }
}
