package com.cyrovia.webapi;

import android.content.Context;

import com.cyrovia.MainApplication;
import com.cyrovia.util.AppPrefs;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Sends the ServerApi requests with one shared AsyncHttpClient. Two base URLs are kept: the API
 * server (paths such as "/account/login") and the web server (H5 and coupon ".action" pages,
 * returned by getBaseUrl). Until a setter is called they follow the DevConfig pref: 0 test,
 * 1 production, 2 local development, where the LocalServerUrl and LocalCouponUrl prefs are used.
 */
public final class ApiConfig {

    private static final String TEST_API_URL = "http://test.finance-app.example:8080/api";
    private static final String TEST_WEB_URL = "http://test.finance-app.example:8080/webapp";
    private static final String PRODUCTION_API_URL = "https://trade.finance-app.example/api";
    private static final String PRODUCTION_WEB_URL = "https://trade.finance-app.example/webapp";

    /**
     * One client serves every call in the app. prepareClient sets its user agent before each send.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext httpContext, HttpUriRequest request, String contentType, ResponseHandlerInterface handler, Context context) {
            // A context per request (cookies still shared): in the one shared context a request reads the connection another request set, already released.
            return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(httpContext), request, contentType, handler, context);
        }
    };

    /**
     * Null until a setter runs or the first get picks from DevConfig. After that the value stays,
     * so a later DevConfig change applies only once a setter is called with null.
     */
    private static String apiBaseUrl;
    private static String webBaseUrl;

    private ApiConfig() {
    }

    public static synchronized void setApiBaseUrl(String url) {
        apiBaseUrl = url;
    }

    public static synchronized void setWebBaseUrl(String url) {
        webBaseUrl = url;
    }

    /**
     * Synchronized with the setters, so the lazy pick from prefs and a set value cannot
     * interleave.
     */
    public static synchronized String getApiBaseUrl() {
        if (apiBaseUrl == null) {
            AppPrefs prefs = prefs();
            // Any DevConfig value other than 1 or 2 gives the test server.
            switch (prefs.DevConfig().get()) {
                case 1:
                    apiBaseUrl = PRODUCTION_API_URL;
                    break;
                case 2:
                    // The stored pref is used as is. Paths start with "/", so it should not end
                    // with a slash.
                    apiBaseUrl = prefs.LocalServerUrl().get();
                    break;
                default:
                    apiBaseUrl = TEST_API_URL;
                    break;
            }
        }
        return apiBaseUrl;
    }

    /**
     * Base URL of the web pages (coupon pages and "/coupon/*.action" calls).
     */
    public static synchronized String getBaseUrl() {
        if (webBaseUrl == null) {
            AppPrefs prefs = prefs();
            switch (prefs.DevConfig().get()) {
                case 1:
                    webBaseUrl = PRODUCTION_WEB_URL;
                    break;
                case 2:
                    webBaseUrl = prefs.LocalCouponUrl().get();
                    break;
                default:
                    webBaseUrl = TEST_WEB_URL;
                    break;
            }
        }
        return webBaseUrl;
    }

    /** POST of the signed params to an API path. */
    public static void request(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        // The path is appended as is, so it starts with "/": "/account/login" gives
        // ".../api/account/login".
        prepareClient().post(getApiBaseUrl() + path, params, handler);
    }

    /** GET of a full URL, used for pages outside both base URLs. */
    public static void request(String fullUrl, AsyncHttpResponseHandler handler) {
        prepareClient().get(fullUrl, handler);
    }

    /** GET of a path on the web server. */
    public static void requestGet(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        prepareClient().get(getBaseUrl() + path, params, handler);
    }

    private static AsyncHttpClient prepareClient() {
        // Read from prefs on every send, so a changed UserAgent applies to the next request.
        client.setUserAgent(prefs().UserAgent().get());
        return client;
    }

    private static AppPrefs prefs() {
        Context context = MainApplication.getAppContext();
        return new AppPrefs(context);
    }
}
