/*
 * Close callback that ForexClient.onSocketOpened sets on the socket. It logs any error and then
 * calls client.disconnect, which stops the server and, in the foreground, posts 1006 to reconnect.
 */
package com.cyrovia.forexproduct.Service;

import com.cyrovia.util.Logger;
import com.koushikdutta.async.callback.CompletedCallback;

class CloseHandler implements CompletedCallback{
    final ForexClient client;

    CloseHandler(ForexClient client){
        this.client = client;
    }

    @Override
    public void onCompleted(Exception e) {
        try {
        } catch (RuntimeException rx) {
            rx.printStackTrace();
        } finally {
            // Logging failures are caught here so that the disconnect below is still reached.
            if(e!=null){
                try {
                    Logger.error(client.tag, e.getLocalizedMessage());
                }catch (RuntimeException ex){
                    ex.printStackTrace();
                }
            }
            Logger.log(client.tag, "[Client] Successfully closed connection");
            client.disconnect();
        }
    }
}
