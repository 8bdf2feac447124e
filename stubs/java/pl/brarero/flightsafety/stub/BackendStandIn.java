/*
 * Stand-in for the app's backend server: the REST API that rest/api declares and the files that
 * attachments and thumbnails name (served at /<generatedFileName>). A small HTTP server (JDK
 * com.sun.net.httpserver + Gson) on loopback, at the port of backend.baseUrl in
 * src/main/assets/application.properties. It reads its users, tokens and records from
 * stubs/backend/data.json and its files from stubs/backend/files; BackendStore does the work.
 */
package pl.brarero.flightsafety.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.Executors;

public final class BackendStandIn {

    /** Key in the system properties, which every class loader (each Robolectric sandbox) shares. */
    private static final String RUNNING = "pl.brarero.flightsafety.stub.BackendStandIn";

    private static final String PROPERTIES = System.getProperty("backend.properties", "src/main/assets/application.properties");
    private static final String DATA = System.getProperty("backend.data", "stubs/backend/data.json");
    private static final String FILES = System.getProperty("backend.files", "stubs/backend/files");

    private BackendStandIn() {
    }

    /**
     * Starts the server once per JVM (later calls do nothing) and returns its base URL: the value
     * of backend.baseUrl, or, when another program already listens there, the same host with a
     * free port, which the system property backend.baseUrl then tells RestServiceGenerator.
     */
    public static String startOnce() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(RUNNING) == null) {
                System.getProperties().put(RUNNING, start(baseUrl()));
            }
            return System.getProperty("backend.baseUrl", baseUrl());
        }
    }

    /**
     * Reloads the data file, dropping every change, session and setting that calls have made.
     */
    public static void reset() {
        synchronized (System.getProperties()) {
            Runnable reload = (Runnable) System.getProperties().get(RUNNING);
            if (reload != null) {
                reload.run();
            }
        }
    }

    private static String baseUrl() {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(PROPERTIES)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + PROPERTIES, e);
        }
        return properties.getProperty("backend.baseUrl");
    }

    private static Runnable start(String configuredUrl) {
        final URL url;
        try {
            url = new URL(configuredUrl);
        } catch (MalformedURLException e) {
            throw new IllegalStateException("backend.baseUrl: " + configuredUrl, e);
        }
        final HttpServer[] server = new HttpServer[1];
        final IOException[] failure = new IOException[1];
        // Created and started on a daemon thread: the server's dispatcher thread inherits that, so
        // the server never keeps a finished JVM alive.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    try {
                        server[0] = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
                    } catch (BindException busy) {
                        server[0] = HttpServer.create(new InetSocketAddress(url.getHost(), 0), 0);
                    }
                    server[0].setExecutor(Executors.newCachedThreadPool(runnable -> {
                        Thread thread = new Thread(runnable, "backend-stand-in");
                        thread.setDaemon(true);
                        return thread;
                    }));
                } catch (IOException e) {
                    failure[0] = e;
                }
            }
        });
        starter.setDaemon(true);
        starter.start();
        join(starter);
        if (failure[0] != null) {
            throw new IllegalStateException("backend stand-in cannot listen at " + configuredUrl, failure[0]);
        }

        String baseUrl = url.getProtocol() + "://" + url.getHost() + ":" + server[0].getAddress().getPort();
        if (!baseUrl.equals(configuredUrl)) {
            System.setProperty("backend.baseUrl", baseUrl);
            System.out.println("[backend stand-in] " + configuredUrl + " is in use; listening at " + baseUrl);
        }
        final BackendStore store = new BackendStore(new File(DATA), baseUrl);
        server[0].createContext("/", new Handler(store));
        starter = new Thread(new Runnable() {
            @Override
            public void run() {
                server[0].start();
            }
        });
        starter.setDaemon(true);
        starter.start();
        join(starter);
        return new Runnable() {
            @Override
            public void run() {
                store.reload();
            }
        };
    }

    private static void join(Thread thread) {
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static final class Handler implements HttpHandler {
        private final BackendStore store;

        Handler(BackendStore store) {
            this.store = store;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String method = exchange.getRequestMethod();
                String path = exchange.getRequestURI().getPath();
                if (path.startsWith("/api/")) {
                    BackendStore.Reply reply = store.handle(method, path,
                            queryParameter(exchange.getRequestURI().getRawQuery(), "deviceId"),
                            exchange.getRequestHeaders().getFirst("Authorization"),
                            new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                    send(exchange, reply.status, reply.body.getBytes(StandardCharsets.UTF_8));
                } else {
                    serveFile(exchange, method, path.substring(1));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, new byte[0]);
            } finally {
                exchange.close();
            }
        }

        private void serveFile(HttpExchange exchange, String method, String name) throws IOException {
            File file = new File(FILES, name);
            boolean plainName = !name.isEmpty() && !name.contains("/") && !name.contains("\\") && !name.startsWith(".");
            if (!plainName || !file.isFile() || !("GET".equals(method) || "HEAD".equals(method))) {
                send(exchange, 404, new byte[0]);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", contentType(name));
            if ("HEAD".equals(method)) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(file.length()));
                exchange.sendResponseHeaders(200, -1);
            } else {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            }
        }

        private static String contentType(String name) {
            String lower = name.toLowerCase();
            if (lower.endsWith(".png")) {
                return "image/png";
            } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
                return "image/jpeg";
            } else if (lower.endsWith(".pdf")) {
                return "application/pdf";
            } else if (lower.endsWith(".mp4")) {
                return "video/mp4";
            }
            return "application/octet-stream";
        }

        private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        }

        private static String queryParameter(String rawQuery, String name) throws IOException {
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0 && pair.substring(0, eq).equals(name)) {
                        return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    }
                }
            }
            return null;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
