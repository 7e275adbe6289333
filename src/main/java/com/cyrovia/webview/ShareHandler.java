/*
 * Parks the share callback under "H5_SHARE", parses the JSON payload and hands it to the manager's
 * share method; SharePlatformListener later answers the callback with code 1 or 0. Parse or share
 * failures are logged under the manager's tag and swallowed, so the page may get no reply.
 */
package com.cyrovia.webview;

import com.cyrovia.bean.shareBean;
import com.cyrovia.util.Logger;
import com.cyrovia.webview.WebViewJavascriptBridge.MessageHandler;
import com.cyrovia.webview.WebViewJavascriptBridge.ResponseCallback;

class ShareHandler implements MessageHandler {

    final H5BridgeManager proxy;

    ShareHandler(H5BridgeManager proxy) {
        this.proxy = proxy;
    }

    @Override
    public void handle(String data, ResponseCallback function) {

        if (data != null) {
            if (function != null) {
                proxy.handlers.put("H5_SHARE", function);
                H5BridgeManager.getInstance().setTitle("H5_SHARE");

                try {
                    shareBean shareData = proxy.gson.fromJson(data, shareBean.class);

                    proxy.share(shareData);
                } catch (Exception e) {
                    Logger.error(proxy.tag, e.getLocalizedMessage());
                }

            }


        }


    }
}
