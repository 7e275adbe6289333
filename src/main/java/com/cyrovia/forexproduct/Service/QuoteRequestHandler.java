/*
 * Write-completion callback for a subscription request. It logs any write error, then logs the
 * request decoded as UTF-8, at error level even when the write succeeded.
 */
package com.cyrovia.forexproduct.Service;

import com.cyrovia.util.Logger;
import com.koushikdutta.async.callback.CompletedCallback;

import java.io.UnsupportedEncodingException;

class QuoteRequestHandler implements CompletedCallback{

    final ForexClient client;
    /**
     * Keeps the encoded request only so that it can be logged after the write.
     */
    final byte[] payload;

    QuoteRequestHandler(ForexClient client, byte[] payload){
        this.client = client;
        this.payload = payload;
    }

    @Override
    public void onCompleted(Exception e) {
        if(e!=null){
            Logger.error(client.tag,e.getLocalizedMessage());
        }
        try {
        Logger.error(client.tag,"行情数据请求成功>>>"+new String(payload,"UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }
}
