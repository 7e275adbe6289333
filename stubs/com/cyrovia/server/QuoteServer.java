/*
 * Stand-in for the forex quote server, which can't be had. It speaks the socket protocol of
 * forexproduct/Service: every frame is a 5-byte header (mode, type, status, length high, length
 * low) and a JSON body. A client logs in with its User frame (the token is checked against the MD5
 * of password, login time, user name and device id, each "null" when the app sends none), subscribes to symbols, answers heartbeats,
 * and gets quotes that this server computes (a random walk from each symbol's own start price)
 * for the symbols it subscribed to, for as long as it stays subscribed. Frames go out back to
 * back, so one read of the client may hold several, as TCP gives them. Only the
 * symbols the server trades are quoted (a subscription may name variants such as JPYUSD that do
 * not exist). The prices are the one price source of the server replacement: ForexEndpoints opens,
 * values and closes trades at them.
 */
package com.cyrovia.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class QuoteServer {
    static final byte[] HEARTBEAT = {1, 1, 3, 0, 0};

    private final ServerSocket socket;
    private final PrintStream log;
    private final Gson gson = new Gson();
    private static final Random random = new Random();
    /** Each traded symbol's start bid; prices then walk from there. */
    private static final Map<String, Double> START = new LinkedHashMap<>();
    static {
        START.put("EURUSD", 1.08500);
        START.put("USDJPY", 151.200);
        START.put("EURJPY", 164.050);
        START.put("AUDCAD", 0.89500);
        START.put("USDCAD", 1.36200);
        START.put("GBPUSD", 1.26400);
        START.put("AUDUSD", 0.65800);
    }
    private static final Map<String, Double> prices = new HashMap<>();
    /** Ask over bid. */
    static final double SPREAD = 0.0002;
    private final ScheduledExecutorService timer = Executors.newScheduledThreadPool(1);
    private final List<Client> clients = new ArrayList<>();

    private final class Client {
        final Socket socket;
        final Set<String> symbols = new LinkedHashSet<>();
        boolean loggedIn;
        /** The client's 02 01 frames: answers to heartbeats and acks of quotes. */
        int answers;

        Client(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(int mode, int type, Object body) throws IOException {
            byte[] json = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
            byte[] frame = new byte[json.length + 5];
            frame[0] = (byte) mode;
            frame[1] = (byte) type;
            frame[2] = 3;
            frame[3] = (byte) (json.length >> 8);
            frame[4] = (byte) json.length;
            System.arraycopy(json, 0, frame, 5, json.length);
            OutputStream out = socket.getOutputStream();
            out.write(frame);
            out.flush();
        }
    }

    private QuoteServer(int port, PrintStream log) throws IOException {
        this.log = log;
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    /** Starts a quote server on 127.0.0.1; port 0 takes a free port. */
    public static QuoteServer start(int port, PrintStream log) throws IOException {
        final QuoteServer server = new QuoteServer(port, log);
        Thread accept = new Thread(server::accept, "quote-accept");
        accept.setDaemon(true);
        accept.start();
        server.timer.scheduleAtFixedRate(server::tick, 500, 500, TimeUnit.MILLISECONDS);
        server.timer.scheduleAtFixedRate(server::heartbeat, 15, 15, TimeUnit.SECONDS);
        return server;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        timer.shutdownNow();
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        synchronized (clients) {
            for (Client c : clients) {
                try {
                    c.socket.close();
                } catch (IOException ignored) {
                }
            }
            clients.clear();
        }
    }

    /** The symbols the clients are subscribed to now. */
    public Set<String> subscribed() {
        Set<String> all = new LinkedHashSet<>();
        synchronized (clients) {
            for (Client c : clients) {
                synchronized (c) {
                    all.addAll(c.symbols);
                }
            }
        }
        return all;
    }

    /** How many connected clients have logged in. */
    public int loggedIn() {
        int n = 0;
        synchronized (clients) {
            for (Client c : clients) {
                n += c.loggedIn ? 1 : 0;
            }
        }
        return n;
    }

    /** How many 02 01 frames (heartbeat answers and quote acks) the clients have sent. */
    public int answers() {
        int n = 0;
        synchronized (clients) {
            for (Client c : clients) {
                synchronized (c) {
                    n += c.answers;
                }
            }
        }
        return n;
    }

    /** Sends a heartbeat to every client now (the timer also sends one every 15 s). */
    public void heartbeatNow() {
        heartbeat();
    }

    /** Closes every client connection, as a restart of the quote server would. */
    public void dropClients() {
        synchronized (clients) {
            for (Client c : clients) {
                try {
                    c.socket.close();
                } catch (IOException ignored) {
                }
            }
            clients.clear();
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket accepted = socket.accept();
                accepted.setTcpNoDelay(true);
                final Client client = new Client(accepted);
                synchronized (clients) {
                    clients.add(client);
                }
                Thread reader = new Thread(() -> read(client), "quote-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Client client) {
        try {
            DataInputStream in = new DataInputStream(client.socket.getInputStream());
            while (true) {
                byte[] header = new byte[5];
                in.readFully(header);
                byte[] body = new byte[((header[3] & 0xff) << 8) | (header[4] & 0xff)];
                in.readFully(body);
                handle(client, header, new String(body, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            synchronized (clients) {
                clients.remove(client);
            }
        }
    }

    private void handle(Client client, byte[] header, String body) throws IOException {
        if (header[0] == 1 && header[1] == 2) {
            JsonObject user = gson.fromJson(body, JsonObject.class);
            String devId = text(user, "devId");
            String loginTime = text(user, "loginTime");
            String expected = AppServer.md5(text(user, "pwd") + loginTime + text(user, "userName") + devId);
            Map<String, String> auth = new HashMap<>();
            auth.put("RequestNo", "0");
            auth.put("ServiceCode", "00000");
            // The app sends no user name or password (they stand as "null" in its token), and a
            // device without a readable id sends none: the token is checked as the app makes it.
            if (loginTime != null && expected.equals(text(user, "token"))) {
                client.loggedIn = true;
                auth.put("Code", "success");
                auth.put("Message", "登录成功");
            } else {
                auth.put("Code", "fail");
                auth.put("Message", "认证失败");
            }
            log.println("quote login from " + devId + ": " + auth.get("Code"));
            client.send(2, 2, auth);
        } else if (header[0] == 1 && header[1] == 3 && client.loggedIn) {
            JsonObject request = gson.fromJson(body, JsonObject.class);
            synchronized (client) {
                client.symbols.clear();
                if (request.has("Params") && request.get("Params").isJsonArray()) {
                    request.getAsJsonArray("Params").forEach(s -> {
                        if (traded(s.getAsString())) {
                            client.symbols.add(s.getAsString());
                        }
                    });
                }
            }
            log.println("quote subscribe: " + client.symbols);
        } else if (header[0] == 2 && header[1] == 1) {
            // The client's answer to a heartbeat, or its ack of a quote.
            synchronized (client) {
                client.answers++;
            }
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** Whether the server trades (and so quotes) this symbol. */
    static boolean traded(String symbol) {
        return symbol != null && START.containsKey(symbol);
    }

    /** The symbols the server trades. */
    static Set<String> symbols() {
        return START.keySet();
    }

    /** Decimal places of a symbol's prices: 3 for yen pairs, else 5. */
    static int digits(String symbol) {
        return symbol.endsWith("JPY") ? 3 : 5;
    }

    /** The current bid of a traded symbol (its start price before the first quote). */
    static synchronized double bid(String symbol) {
        Double last = prices.get(symbol);
        return round(last != null ? last : START.get(symbol), digits(symbol));
    }

    /** The current ask of a traded symbol. */
    static synchronized double ask(String symbol) {
        return round(bid(symbol) * (1 + SPREAD), digits(symbol));
    }

    /** The next price of a symbol: a small random step from the last one. */
    static synchronized double step(String symbol) {
        double p = bid(symbol) * (1 + (random.nextDouble() - 0.5) * 0.0004);
        prices.put(symbol, p);
        return bid(symbol);
    }

    static double round(double v, int digits) {
        return Math.round(v * Math.pow(10, digits)) / Math.pow(10, digits);
    }

    private void tick() {
        List<Client> now;
        synchronized (clients) {
            now = new ArrayList<>(clients);
        }
        for (Client c : now) {
            List<String> symbols;
            synchronized (c) {
                symbols = new ArrayList<>(c.symbols);
            }
            for (String symbol : symbols) {
                step(symbol);
                String format = "%." + digits(symbol) + "f";
                List<String> result = new ArrayList<>();
                result.add(symbol);
                result.add(String.format(Locale.US, format, bid(symbol)));
                result.add(String.format(Locale.US, format, ask(symbol)));
                Map<String, Object> quote = new HashMap<>();
                quote.put("Code", "success");
                quote.put("RequestNo", "0");
                quote.put("ServiceCode", "00001");
                quote.put("Result", result);
                try {
                    c.send(2, 3, quote);
                } catch (IOException e) {
                    break;
                }
            }
        }
    }

    private void heartbeat() {
        List<Client> now;
        synchronized (clients) {
            now = new ArrayList<>(clients);
        }
        for (Client c : now) {
            try {
                synchronized (c) {
                    OutputStream out = c.socket.getOutputStream();
                    out.write(HEARTBEAT);
                    out.flush();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
