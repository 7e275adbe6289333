/*
 * Performs the gateway call and parse, then reports through the activity's handler. parsedMessage
 * is set before MSG_RESPONSE is posted, so processResponse finds it filled.
 */
package com.welsalia.plugin.activity;

import com.welsalia.gateway.ChannelGateway;
import com.welsalia.plugin.res.PluginRes;
import com.welsalia.plugin.util.PayXmlParser;

import java.io.ByteArrayInputStream;

/** Sends the channel request (the merchant's order as JSON) to the gateway and parses its answer. */
class ChannelRequestTask implements Runnable {

	private final WelsaliaChannelActivity activity;

	ChannelRequestTask(WelsaliaChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String answer = ChannelGateway.request(WelsaliaChannelActivity.buildOrderJson(activity));
			// The text answer is turned back into UTF-8 bytes because the parser reads a stream.
			activity.parsedMessage = PayXmlParser.parseResponse(new ByteArrayInputStream(answer.getBytes("UTF-8")));
			activity.handler.sendEmptyMessage(ChannelHandler.MSG_RESPONSE);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.obtainMessage(ChannelHandler.MSG_ERROR, PluginRes.Strings.requestFailed).sendToTarget();
		}
	}
}
