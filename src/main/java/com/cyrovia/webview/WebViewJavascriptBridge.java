package com.cyrovia.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.cyrovia.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * JS bridge between the H5 page and the app. The page calls
 * WebViewJavascriptBridge.callHandler(name, data, callback); the message (handler name, data,
 * callback id) reaches the handler registered under that name (or the default handler), and the
 * handler's response is handed back to the page's callback as JSON.
 */
public class WebViewJavascriptBridge {

    /** Handles one message from the page; callback is null when the page wants no answer. */
    public interface MessageHandler {
        void handle(String data, ResponseCallback callback);
    }

    /** Sends a handler's answer back to the page's callback. */
    public interface ResponseCallback {
        void respond(Object data);
    }

    public interface ProgressCallback {
        void onProgressChanged(int newProgress);
    }

    public interface TitleCallback {
        void onTitleChanged(String title);
    }

    /** Name of the Java object the page's script sends its messages to. */
    private static final String JS_INTERFACE = "AndroidBridge";

    private final Activity activity;
    private final WebView webView;
    private final MessageHandler defaultHandler;
    private final ArrayList<String> handlerNames;
    private final Map<String, MessageHandler> handlers = new HashMap<String, MessageHandler>();
    private final Gson gson = new Gson();
    private ProgressCallback progressCallback;
    private TitleCallback titleCallback;
    /** Host of the page the app opened, taken when the user first follows a link from it. */
    private String ownHost;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebViewJavascriptBridge(Activity activity, WebView webView, MessageHandler defaultHandler, ArrayList<String> handlerNames) {
        this.activity = activity;
        this.webView = webView;
        this.defaultHandler = defaultHandler;
        this.handlerNames = handlerNames != null ? handlerNames : new ArrayList<String>();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(new BridgeInterface(), JS_INTERFACE);
        webView.setWebViewClient(new BridgeWebViewClient());
        webView.setWebChromeClient(new BridgeChromeClient());
    }

    /** Makes the handler answer the page's calls to name. */
    public void registerHandler(String name, MessageHandler handler) {
        handlers.put(name, handler);
        if (!handlerNames.contains(name)) {
            handlerNames.add(name);
        }
    }

    public void setOnProgressChanged(ProgressCallback callback) {
        this.progressCallback = callback;
    }

    public void setTitleId(TitleCallback callback) {
        this.titleCallback = callback;
    }

    /** Runs on the UI thread: hands one message from the page to its handler. */
    private void dispatch(String message) {
        if (!isOwnPage(webView.getUrl())) {
            return;
        }
        JsonObject json;
        try {
            json = gson.fromJson(message, JsonObject.class);
        } catch (Exception e) {
            Logger.error("WebViewJavascriptBridge", "bad message: " + message);
            return;
        }
        if (json == null) {
            return;
        }
        String handlerName = asString(json.get("handlerName"));
        String data = asString(json.get("data"));
        final String callbackId = asString(json.get("callbackId"));

        MessageHandler handler = null;
        if (handlerName != null && handlerNames.contains(handlerName)) {
            handler = handlers.get(handlerName);
        }
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        ResponseCallback callback = null;
        if (callbackId != null) {
            callback = new ResponseCallback() {
                @Override
                public void respond(Object data) {
                    sendResponse(callbackId, data);
                }
            };
        }
        handler.handle(data, callback);
    }

    /** Pages that a link has led to from another host get no bridge and no answers. */
    private boolean isOwnPage(String url) {
        return ownHost == null || (url != null && ownHost.equals(Uri.parse(url).getHost()));
    }

    /** Data objects are passed on as their JSON text, strings as they are. */
    private static String asString(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        return element.toString();
    }

    private void sendResponse(String callbackId, Object data) {
        JsonObject response = new JsonObject();
        response.addProperty("responseId", callbackId);
        response.add("responseData", gson.toJsonTree(data));
        evaluate("WebViewJavascriptBridge._handleMessageFromJava(" + gson.toJson(response) + ");");
    }

    private void evaluate(final String script) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(script, null);
                } else {
                    webView.loadUrl("javascript:" + script);
                }
            }
        });
    }

    /** The page-side object: callHandler/send post JSON messages to the Java interface. */
    private String bridgeScript() {
        return "(function(){"
                + "if(window.WebViewJavascriptBridge){return;}"
                + "var callbacks={},uid=1,messageHandler=null;"
                + "function post(name,data,cb){var m={handlerName:name,data:data};"
                + "if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}"
                + "window." + JS_INTERFACE + ".send(JSON.stringify(m));}"
                + "window.WebViewJavascriptBridge={"
                + "handlerNames:" + gson.toJson(handlerNames) + ","
                + "init:function(h){messageHandler=h;},"
                + "send:function(data,cb){post(null,data,cb);},"
                + "callHandler:function(name,data,cb){post(name,data,cb);},"
                + "_handleMessageFromJava:function(m){var cb=callbacks[m.responseId];"
                + "if(cb){delete callbacks[m.responseId];cb(m.responseData);}}};"
                + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
                + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
                + "})();";
    }

    private class BridgeInterface {
        @JavascriptInterface
        public void send(final String message) {
            // Called on the WebView's JS thread; handlers start screens, so they run on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dispatch(message);
                }
            });
        }
    }

    private class BridgeWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (ownHost == null && view.getUrl() != null) {
                ownHost = Uri.parse(view.getUrl()).getHost();
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isOwnPage(url)) {
                evaluate(bridgeScript());
            }
        }
    }

    private class BridgeChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressCallback != null) {
                progressCallback.onProgressChanged(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (titleCallback != null) {
                titleCallback.onTitleChanged(title);
            }
        }
    }
}
