/*
 * Delivers an HTTP reply body as UTF-8 text to onContent and reports failures through onMessage
 * with a fixed text. On completion, onFinish calls onPercent(100).
 */
package com.cyrovia.util;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public abstract class TextResponseHandler extends AsyncHttpResponseHandler {

	@Override
	public void onStart() {
	}

	public void onContent(String content) {
	}

	public abstract void onPercent(int percent);

	public abstract void onMessage(String msg);

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		try {
			// A null body calls nothing, and errors from decoding or from onContent are only
			// logged; they never reach onMessage.
			if (body != null)
				onContent(new String(body, "UTF-8"));

		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("TextResponseHandler", String.valueOf(e));
		}
	}

	@Override
	public void onRetry(int retryNo) {
	}

	@Override
	public void onProgress(int now, int total) {
	}

	@Override
	public void onFailure(int arg0, Header[] headers, byte[] body,
						  Throwable error) {
		try {
			onMessage("网络连接失败，请重试！");

		} catch (Exception e) {
			Logger.error("HttpResponse",
					"Exception>>>" + e.getLocalizedMessage());
			// If the first onMessage throws, it is called once more; a second throw propagates.
			onMessage("网络连接失败，请重试！");
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		onPercent(100);
	}
}
