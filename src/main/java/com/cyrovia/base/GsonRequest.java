/*
 * Volley request that decodes the reply body as JSON into a given class with Gson and passes the
 * object to a listener. The five-argument constructor, which BaseApi uses, fixes the method to
 * GET, adds a User-Agent header from the application instance, and sets a 30-second timeout with
 * no retries. Volley calls parseNetworkResponse with the raw bytes and, on success,
 * deliverResponse with the decoded object. Any decoding failure reaches the error listener
 * instead.
 */
package com.cyrovia.base;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrovia.MainApplication_;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {

    private final Response.Listener<T> listener;
    private final Gson gson = new Gson();
    private final Class<T> responseType;
    private Map<String, String> headers;

    /**
     * With only this constructor, headers stays unset, so getHeaders returns whatever the field
     * holds.
     */
    public GsonRequest(int method, String url, Class<T> responseType,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.responseType = responseType;
        this.listener = listener;
    }

    public GsonRequest(String url, Class<T> response, Context context,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, response, listener, errorListener);
        this.headers = new HashMap<>();
        headers.put("User-Agent", MainApplication_.getInstance().getUserAgent());
        // Timeout 30 * 1000 = 30000 ms, zero retries; the multiplier 1.0 never applies because no
        // retry happens.
        setRetryPolicy(new DefaultRetryPolicy(30*1000, 0, 1.0f));
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset named in Content-Type, falling back to UTF-8 when none is given.
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(gson.fromJson(json, responseType),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // A bad charset and malformed JSON both become ParseError for the error listener.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }
}
