/*
 * Builds GET request URLs under one fixed API path and sends them through Volley, decoding each
 * reply with GsonRequest. A subclass calls init once, then for each request calls buildUrl, fills
 * the map returned by getParams, and calls sendRequest. The url buffer and the params map are
 * instance state shared by these calls, so the steps must run in that order, and two requests
 * interleaved on one instance would mix their parameters. Calling enableSign makes query building
 * pass the stored preferences to TradeRequests.
 */
package com.cyrovia.base;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.TradeRequests;
import com.cyrovia.webapi.ApiConfig;

import java.util.Map;
import java.util.TreeMap;

public abstract class BaseApi {

    private StringBuffer url;
    private TreeMap<String, String> params;
    private AppPrefs session;
    private RequestQueue requestQueue;
    private boolean signed;
    private Context context;
    private String path;

    /**
     * Must run before any other method, because every later step uses the queue, preferences,
     * context and map set here; each call creates a fresh Volley queue.
     */
    protected void init(Context context, String apiPath) {
        this.requestQueue = Volley.newRequestQueue(context);
        this.session = new AppPrefs(context);
        this.context = context;
        this.params = new TreeMap<>();
        this.path = apiPath;
    }

    protected void enableSign() {
        this.signed = true;
    }

    /**
     * Starts a new buffer on each call, so earlier URLs are discarded. The separator is added only
     * when missing: with API path "/user", both "info" and "/info" give base + "/user/info".
     */
    protected void buildUrl(String path) {
        url = new StringBuffer(ApiConfig.getBaseUrl() + this.path);
        if (path.startsWith("/")) {
            url.append(path);
        } else {
            url.append("/").append(path);
        }
    }

    /**
     * Clears leftovers and returns the live sorted map, so entries the caller puts in are the ones
     * buildFullUrl reads.
     */
    protected Map<String, String> getParams() {
        if (!params.isEmpty()) {
            params.clear();
        }
        return params;
    }

    protected void enqueue(Request request) {
        requestQueue.add(request);
    }

    protected void sendRequest(Class cls, Response.Listener cb1, Response.ErrorListener cb2) {
        enqueue(new GsonRequest<>(buildFullUrl(), cls, context, cb1, cb2));
    }

    /**
     * Appends "?" and the query even when no parameters were set, then clears the map for the next
     * request.
     */
    private String buildFullUrl() {
        String paramString;
        if (signed) {
            paramString = TradeRequests.paramsFromMap(session, params).toString();
        } else {
            paramString = TradeRequests.paramsFromMap(null, params).toString();
        }
        if (!params.isEmpty()) {
            params.clear();
        }
        url.append("?");
        url.append(paramString.toString());
        return url.toString();
    }
}
