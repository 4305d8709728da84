/*
 * Stand-in for the programs' HTTP servers, which can't be had here: a small HTTP server on
 * 127.0.0.1 (the JDK's com.sun.net.httpserver) that each program's route classes fill with the
 * calls their jobs make, answered from the data those classes keep. Tests and the start command
 * start it and point the program's base-URL setting at url().
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {

    /** One call as the server received it. */
    public static class Call {
        public String method;
        public String path;
        public Map<String, String> headers = new LinkedHashMap<>();
        /** query and url-encoded form fields together */
        public Map<String, String> params = new LinkedHashMap<>();
        public String body;
        /** the body's bytes, for files sent in it */
        public byte[] raw;
        /** a route that answers with a file sets its bytes here and returns null */
        public byte[] file;

        public String param(String name) {
            return params.get(name);
        }
    }

    /** Answers a call; returns the body to send (JSON, text) or null for 404 (or call.file). */
    public interface Route {
        String answer(Call call) throws Exception;
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpServer server;

    /** Serves every path that starts with prefix (the longest prefix wins). */
    public synchronized StandInServer route(String prefix, Route route) {
        routes.put(prefix, route);
        return this;
    }

    public synchronized StandInServer start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Base URL, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private Route find(String path) {
        Route best = null;
        int len = -1;
        synchronized (this) {
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                if (path.startsWith(e.getKey()) && e.getKey().length() > len) {
                    best = e.getValue();
                    len = e.getKey().length();
                }
            }
        }
        return best;
    }

    private void handle(HttpExchange ex) throws IOException {
        Call call = new Call();
        call.method = ex.getRequestMethod();
        call.path = ex.getRequestURI().getPath();
        for (String name : ex.getRequestHeaders().keySet()) {
            call.headers.put(name.toLowerCase(), ex.getRequestHeaders().getFirst(name));
        }
        parse(ex.getRequestURI().getRawQuery(), call.params);
        call.raw = read(ex.getRequestBody());
        call.body = new String(call.raw, StandardCharsets.UTF_8);
        String type = call.headers.get("content-type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(call.body, call.params);
        }
        int status = 200;
        String answer;
        try {
            Route route = find(call.path);
            answer = route == null ? null : route.answer(call);
            if (answer == null && call.file == null) {
                status = 404;
                answer = "not found";
            }
        } catch (Exception e) {
            status = 500;
            answer = String.valueOf(e);
        }
        byte[] bytes = answer == null ? call.file : answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer == null ? "application/octet-stream"
                : answer.startsWith("{") || answer.startsWith("[") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
