// Stand-in for the company's web API (login host and the service, sales, CRM and core modules),
// which can't be had here: a JDK HttpServer on 127.0.0.1 that answers the endpoints the app calls,
// in the shapes its sync classes parse, from the data files in stubs/server/data and from what the
// app posts. Settings (system properties): dps.port (default 8085, 0 = any free port),
// dps.dataDir (default stubs/server/data), dps.uploadDir (default a temp folder). start() sets
// dps.urlLogin, which Const.urlLogin reads, to this server's base URL.
package com.info.dreampestservices.webapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WebApiServer {

    /** What an endpoint does with a request: a JsonElement answers JSON, a String plain text (a page when it starts with <html), byte[] a file, null 404. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static HttpServer server;

    final JsonStore store;
    final String baseUrl;
    final File uploadDir;
    private final Map<String, Handler> routes = new HashMap<>();

    WebApiServer(JsonStore store, String baseUrl, File uploadDir) {
        this.store = store;
        this.baseUrl = baseUrl;
        this.uploadDir = uploadDir;
        AccountApi.register(this);
        MasterApi.register(this);
        AppointmentApi.register(this);
        DashboardApi.register(this);
        FileApi.register(this);
        ServiceApi.register(this);
        MechanicalApi.register(this);
        CrmApi.register(this);
        SalesApi.register(this);
        D2DApi.register(this);
        StatisticsApi.register(this);
        LeadNowApi.register(this);
        TimeApi.register(this);
        InspectApi.register(this);
        PaymentApi.register(this);
    }

    /**
     * Starts the server once per JVM and returns its base URL, "http://127.0.0.1:PORT/". When
     * dps.urlLogin is already set, a server (perhaps loaded by another class loader) is running.
     */
    public static synchronized String start() throws IOException {
        String running = System.getProperty("dps.urlLogin");
        if (running != null) {
            return running;
        }
        int port = Integer.parseInt(System.getProperty("dps.port", "8085"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        File uploads = new File(System.getProperty("dps.uploadDir",
                new File(System.getProperty("java.io.tmpdir"), "dps-uploads").getPath()));
        JsonStore store = new JsonStore(new File(System.getProperty("dps.dataDir", "stubs/server/data")));
        final WebApiServer api = new WebApiServer(store, baseUrl, uploads);
        server.createContext("/", api::serve);
        server.start();
        System.setProperty("dps.urlLogin", baseUrl);
        // what the stand-in holds, for tests in any class loader: the named list as JSON text
        System.getProperties().put("dps.store", (java.util.function.Function<String, String>) name -> GSON.toJson(store.list(name)));
        return baseUrl;
    }

    public static void main(String[] args) throws Exception {
        System.out.println("Web API stand-in at " + start());
        Thread.currentThread().join();
    }

    void route(String method, String path, Handler handler) {
        routes.put(method + " " + Request.normalize(path), handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Request request = new Request(exchange);
            Handler handler = routes.get(request.method + " " + request.path);
            if (handler == null && request.path.startsWith("/documents/")) {
                // a folder's own route (the made service reports), else the stored files
                handler = routes.getOrDefault(request.method + " " + request.path.substring(0, request.path.lastIndexOf('/')), routes.get(request.method + " /documents"));
            }
            Object result = handler == null ? null : handler.handle(request);
            if (result == null) {
                status = 404;
                body = GSON.toJson(JsonNull.INSTANCE).getBytes(StandardCharsets.UTF_8);
            } else if (result instanceof byte[]) {
                type = "application/octet-stream";
                body = (byte[]) result;
            } else if (result instanceof String) {
                type = ((String) result).startsWith("<html") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
                body = ((String) result).getBytes(StandardCharsets.UTF_8);
            } else {
                body = GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 400;
            JsonObject message = new JsonObject();
            message.addProperty("Message", String.valueOf(e));
            body = GSON.toJson(message).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request as the handlers read it: method, normalized path, query, headers and body. */
    public static final class Request {
        /** Upper-case method and the path with repeated slashes made one and lower-cased. */
        public final String method, path;
        /** The path with repeated slashes made one, in its own case (for file names). */
        public final String rawPath;
        public final byte[] body;
        private final Map<String, String> query = new HashMap<>();
        private final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod().toUpperCase(Locale.US);
            // toString keeps a target such as "//api/x" whole (URI would read "api" as a host)
            String target = exchange.getRequestURI().toString();
            int q = target.indexOf('?');
            rawPath = target.substring(0, q < 0 ? target.length() : q).replaceAll("/+", "/");
            path = normalize(URLDecoder.decode(rawPath, "UTF-8"));
            if (q >= 0) {
                for (String pair : target.substring(q + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8").toLowerCase(Locale.US),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            body = bytes.toByteArray();
        }

        static String normalize(String path) {
            String p = ("/" + path).replaceAll("/+", "/").toLowerCase(Locale.US);
            return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
        }

        /** A query parameter by name in any case, or "". */
        public String param(String name) {
            String value = query.get(name.toLowerCase(Locale.US));
            return value == null ? "" : value;
        }

        public String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonElement json() {
            return JsonParser.parseString(text().isEmpty() ? "null" : text());
        }
    }
}
