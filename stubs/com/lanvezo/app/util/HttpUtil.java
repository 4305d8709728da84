/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): the SDK's HTTP calls, over HttpURLConnection. */
package com.lanvezo.app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpUtil {
    /** Bodies are read up to this size (a video's playlist, not the video). */
    private static final int MAX_BODY = 1 << 20;

    /** A GET (or a POST of body when one is given); null when the server can't be reached. */
    public static HttpResponse request(String url, Map<String, String> headers, String method, String body,
                                       boolean followRedirects, String contentType) {
        try {
            HttpURLConnection connection = open(url, headers, followRedirects);
            if (body != null) {
                connection.setRequestMethod(method == null ? "POST" : method);
                connection.setDoOutput(true);
                if (contentType != null) {
                    connection.setRequestProperty("Content-Type", contentType);
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            return answer(connection);
        } catch (IOException e) {
            return null;
        }
    }

    /** Each hop of the address's redirects, the last with its body; null when the server can't be reached. */
    public static List<HttpResponse> trace(String url, Map<String, String> headers) {
        List<HttpResponse> hops = new ArrayList<>();
        try {
            for (int i = 0; i < 5 && url != null; i++) {
                HttpURLConnection connection = open(url, headers, false);
                HttpResponse response = answer(connection);
                hops.add(response);
                String location = connection.getHeaderField("Location");
                url = response.code / 100 == 3 && location != null ? new URL(new URL(url), location).toString() : null;
            }
            return hops;
        } catch (IOException e) {
            return hops.isEmpty() ? null : hops;
        }
    }

    private static HttpURLConnection open(String url, Map<String, String> headers, boolean followRedirects) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(followRedirects);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        return connection;
    }

    private static HttpResponse answer(HttpURLConnection connection) throws IOException {
        HttpResponse response = new HttpResponse();
        response.code = connection.getResponseCode();
        response.url = connection.getURL().toString();
        InputStream in = response.code < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            try {
                byte[] buffer = new byte[8192];
                for (int n; out.size() < MAX_BODY && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
        }
        response.body = out.toString("UTF-8");
        connection.disconnect();
        return response;
    }
}
