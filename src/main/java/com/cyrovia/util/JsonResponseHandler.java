/*
 * Turns raw async HTTP replies into typed callbacks. A body that parses as the subclass's type T
 * goes to onData; anything else ends in onMessage, with the server's message or a fixed error
 * text. prepareResult runs before either callback, on both success and failure. beforeRequest runs
 * from onStart.
 */
package com.cyrovia.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrovia.bean.BaseBean;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;

import org.apache.http.Header;

/**
 * 对于使用{@link AsyncHttpClient}进行异步网络请求返回的数据进行解析
 * 
 * @param <T>
 *            解析的数据模型类型
 */
public abstract class JsonResponseHandler<T> extends AsyncHttpResponseHandler {

	private Class<T> dataType;
	private final Gson gson = new Gson();
	private final String tag = "HttpResponseUtil";

	@SuppressWarnings("unchecked")
	public JsonResponseHandler() {
		// Needs a direct subclass with a concrete type argument; for example, ChartDataHandler
		// extends JsonResponseHandler<ForcexInfoBean> gives ForcexInfoBean. Any other form makes
		// this cast throw.
		ParameterizedType superclass = (ParameterizedType) getClass()
				.getGenericSuperclass();
		dataType = (Class<T>) superclass.getActualTypeArguments()[0];
	}

	/**
	 * 处理准备好的对象数据
	 * 
	 * @param data
	 *            模型数据对象
	 */
	public abstract void onData(T data);

	/**
	 * 处理服务器返回的消息数据
	 * 
	 * @param msg
	 *            消息字符串
	 */
	public abstract void onMessage(String msg);

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		try {
			prepareResult();
			// A null body calls neither onData nor onMessage.
			if (response != null) {
				String data = new String(response, "UTF-8");
				// The body is parsed twice, once to test for null and once for onData. A null
				// parse, such as one from an empty body, falls back to BaseBean.
				if (gson.fromJson(data, dataType) != null) {
					onData(gson.fromJson(data, dataType));
				} else {
					BaseBean base = gson.fromJson(data, BaseBean.class);
					if (base != null) {
						onMessage(base.getMessage());
					} else {
						onMessage("返回结果不存在");
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			Logger.error(tag, e.getLocalizedMessage());
			onMessage("数据编码异常");
		} catch (JsonSyntaxException e) {
			Logger.error(tag, e.getLocalizedMessage());
			onMessage("解析数据异常");
		} catch (Exception e) {
			Logger.error(tag, e.getLocalizedMessage());
			onMessage("返回数据为空");
		}
	}

	@Override
	public void onStart() {
		beforeRequest();
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] errorResponse, Throwable e) {
		prepareResult();
		onMessage("网络连接失败。");
	}

	/**
	 * 处理请求完成后数据的数据准备
	 */
	public void prepareResult() {
	}

	/**
	 * 网络请求前的准备操作
	 */
	public void beforeRequest() {
	}
}
