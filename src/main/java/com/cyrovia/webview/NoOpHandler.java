/*
 * Message handler that initBridge passes to the bridge constructor; its handle method ignores the
 * payload and never answers the callback.
 */
package com.cyrovia.webview;

import com.cyrovia.webview.WebViewJavascriptBridge.MessageHandler;
import com.cyrovia.webview.WebViewJavascriptBridge.ResponseCallback;

class NoOpHandler implements MessageHandler {
	final H5BridgeManager proxy;


	NoOpHandler(H5BridgeManager proxy) {
		this.proxy = proxy;
	}

	@Override
	public void handle(String data, ResponseCallback function) {

	}
}
