/*
 * Completion callback for ForexClient.send that logs any write error and then logs success
 * regardless, so both lines appear after a failed write.
 */
package com.cyrovia.forexproduct.Service;

import com.cyrovia.util.Logger;
import com.koushikdutta.async.callback.CompletedCallback;

class WriteHandler implements CompletedCallback{

    final ForexClient client;

    WriteHandler(ForexClient client){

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
        Logger.log(client.tag, "[Client] Successfully wrote message");
    }
}
