/*
 * Owns the single TCP connection to the quote server through AndroidAsync's default AsyncServer.
 * The connected socket sits in a static field shared with ConnectHandler and DataHandler.
 * getInstance builds a new client, which connects immediately, whenever there is no instance or no
 * socket. Writes of loginPacket, login frames and symbol subscriptions go through Util.writeAll
 * only while the socket's server is running. disconnect closes the socket, stops the server and
 * clears the instance, posting 1006 in the foreground so that ForexService reconnects.
 */
package com.cyrovia.forexproduct.Service;

import com.google.gson.Gson;
import com.cyrovia.MainApplication_;
import com.cyrovia.eventbus.MessageEvent;
import com.cyrovia.forexproduct.packet.ForexDataEncoder;
import com.cyrovia.forexproduct.util.ForexSymbolUtils;
import com.cyrovia.util.Logger;
import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncSocket;
import com.koushikdutta.async.Util;

import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ForexClient{
    static final Gson gson = new Gson();
    static final QuoteHolder data = new QuoteHolder();
    /**
     * Static and set by ConnectHandler; disconnect closes it but keeps the reference, so send and
     * subscribe then rely on the isRunning check.
     */
    static AsyncSocket socket;
    private String host;
    private int port;
    private static ForexClient instance;
    /** Quote server address; settable so a run or test can point the client at another host. */
    private static String quoteHost = "quote.broker.example";
    private static int quotePort = 8888;
    /**
     * Log tag that the handler classes also read through the client.
     */
    String tag = "ForexClient";
    private int retryCount = 0;

    public static synchronized ForexClient getInstance(ConnectCallback callback) {
        // A missing instance or socket builds a new client and starts a new connect; for an
        // existing instance, the callback argument is ignored.
        if (instance == null || socket == null) {
            instance = new ForexClient(callback);
        }
        return instance;
    }

    private ForexClient(ConnectCallback callback) {
        this(quoteHost, quotePort, callback);
    }

    /** Sets the quote server used by the next connect. */
    public static synchronized void setQuoteServer(String host, int port) {
        quoteHost = host;
        quotePort = port;
    }

    public ForexClient(String host, int port, ConnectCallback callback) {
        this.host = host;
        this.port = port;
        // Every construction opens a new socket, and the result arrives later on the AsyncServer
        // thread through ConnectHandler.
        connect(callback);
    }

    private void connect(ConnectCallback callback) {
        AsyncServer.getDefault().connectSocket(new InetSocketAddress(host, port), new ConnectHandler(this,callback));
    }

    public void send(byte[] msg) {
        // The message is silently dropped when there is no socket or its server has stopped.
        if (socket != null && socket.getServer().isRunning()) {
            Util.writeAll(socket, msg, new WriteHandler(this));
        }
    }

    final void onSocketOpened(Exception ex, AsyncSocket webSocket) {
        if(ex!=null){
            try {
                Logger.error(tag, ex.getLocalizedMessage());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Handlers are attached only when a socket arrived; with a null socket, only the error is
        // logged.
        if (webSocket == null) {
            Logger.error(tag, "socket is null");
        } else {
            // Each socket gets its own DataHandler, so the partial-frame state starts empty after
            // a reconnect.
            webSocket.setDataCallback(new DataHandler(this,webSocket));
            webSocket.setClosedCallback(new CloseHandler(this));
            webSocket.setEndCallback(new DisconnectHandler(this));
        }
    }

    public void onConnected() {
        if (socket != null && socket.getServer().isRunning()) {
            Util.writeAll(socket, PacketTemplates.loginPacket, new PingSentHandler(this));
        }
    }

    public void subscribe(List<String> symbols)
            throws UnsupportedEncodingException {
        List<String> raw = new ArrayList<>();
        if (symbols != null && symbols.size() > 0) {
            for (String sym : symbols) {
                raw.add(ForexSymbolUtils.removeDigits(sym));
            }
        }
        // Duplicates left after removeDigits collapse through a HashSet, so the order is not kept;
        // a null or empty list sends an empty subscription.
        symbols = new ArrayList<>(new HashSet<>(raw));
        if (socket != null && socket.getServer().isRunning()) {
            byte[] data = new ForexDataEncoder().encode(symbols);
            Util.writeAll(socket, data, new QuoteRequestHandler(this,data));
        } else {
            // With no live socket, 1006 is posted with data true, and ForexService treats that as
            // a reconnect request while in the foreground.
            EventBus.getDefault().post(new MessageEvent(1006,true));
        }
    }

    public void disconnect() {
        if (socket != null) {
            socket.close();
            socket.getServer().stop();
            Logger.log(tag, "关闭 socket>>>");
        }
        // Cleared even without a socket, so the next getInstance builds and connects a new client.
        instance = null;
        // 1006 is posted only in the foreground; in the background the connection stays closed and
        // the state is only logged.
        if(MainApplication_.getInstance().isAppOnForeground()){
            EventBus.getDefault().post(new MessageEvent(1006, null));
            Logger.log(tag, "异常关闭重连");
        }else{
            Logger.error(tag,"MainApplication_.getInstance().isAppOnForeground()>>>"+MainApplication_.getInstance().isAppOnForeground());
        }
    }

    /**
     * Called by ConnectHandler once the connect attempt completes, before the data handlers are
     * attached.
     */
    interface ConnectCallback {
         void onConnected(ForexClient client);
    }
}
