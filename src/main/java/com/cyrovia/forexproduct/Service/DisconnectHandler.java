/*
 * End callback set by ForexClient.onSocketOpened; it logs any error and the closure. Unlike
 * CloseHandler, it never calls client.disconnect.
 */
package com.cyrovia.forexproduct.Service;

import com.cyrovia.util.Logger;
import com.koushikdutta.async.callback.CompletedCallback;

class DisconnectHandler implements CompletedCallback{
    final ForexClient client;

    DisconnectHandler(ForexClient client){
        this.client = client;
    }

    @Override
    public void onCompleted(Exception e) {
       if(e!=null){
           try {
               Logger.error(client.tag, e.getLocalizedMessage());
           }catch (Exception ex){
               ex.printStackTrace();
           }
       }
        Logger.log(client.tag, " 连接被关闭");
    }

}
