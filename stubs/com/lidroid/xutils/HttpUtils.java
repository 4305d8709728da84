/*
 * Stand-in for xUtils 2's HttpUtils (com.lidroid.xutils), not served by any registry: HTTP calls
 * over HttpURLConnection, run on a worker thread with the callbacks on the main thread, a
 * synchronous form, and file downloads.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ssl.SSLSocketFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private int connTimeout = 15000;
    private int soTimeout = 15000;
    private String userAgent;

    public HttpUtils() {
    }

    public HttpUtils(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    public HttpUtils(String userAgent) {
        this.userAgent = userAgent;
    }

    public HttpUtils(int connTimeout, String userAgent) {
        this.connTimeout = connTimeout;
        this.userAgent = userAgent;
    }

    public HttpUtils configTimeout(int timeout) {
        connTimeout = timeout;
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        soTimeout = timeout;
        return this;
    }

    /** answers are not cached here, so the cache settings change nothing */
    public HttpUtils configHttpCacheSize(int size) {
        return this;
    }

    public HttpUtils configDefaultHttpCacheExpiry(long expiry) {
        return this;
    }

    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    public HttpUtils configRequestThreadPoolSize(int size) {
        return this;
    }

    public HttpUtils configSSLSocketFactory(SSLSocketFactory factory) {
        return this;
    }

    public ResponseStream sendSync(HttpRequest.HttpMethod method, String url) throws HttpException {
        return sendSync(method, url, null);
    }

    public ResponseStream sendSync(HttpRequest.HttpMethod method, String url, RequestParams params) throws HttpException {
        HttpURLConnection conn = null;
        try {
            conn = open(method, url, params, 0);
            int code = conn.getResponseCode();
            if (code >= 300) {
                throw new HttpException(code, conn.getResponseMessage());
            }
            return new ResponseStream(conn.getInputStream());
        } catch (IOException e) {
            throw new HttpException(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    @SuppressWarnings("unchecked")
    public <T> HttpHandler<T> send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                                   final RequestCallBack<T> callBack) {
        final HttpHandler<T> handler = new HttpHandler<>();
        post(handler, callBack, new Runnable() {
            public void run() {
                callBack.onStart();
            }
        });
        handler.setFuture(POOL.submit(new Runnable() {
            public void run() {
                try {
                    final String body = sendSync(method, url, params).readString();
                    post(handler, callBack, new Runnable() {
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<>((T) body));
                        }
                    });
                } catch (final Exception e) {
                    fail(handler, callBack, e);
                }
            }
        }));
        return handler;
    }

    /** Downloads url into target; with autoResume an existing file is continued where the server allows it. */
    public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
                                      final boolean autoRename, final RequestCallBack<File> callBack) {
        final HttpHandler<File> handler = new HttpHandler<>();
        post(handler, callBack, new Runnable() {
            public void run() {
                callBack.onStart();
            }
        });
        handler.setFuture(POOL.submit(new Runnable() {
            public void run() {
                HttpURLConnection conn = null;
                try {
                    final File file = new File(target);
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    long have = autoResume && file.exists() ? file.length() : 0;
                    conn = open(HttpRequest.HttpMethod.GET, url, null, have);
                    int code = conn.getResponseCode();
                    if (code >= 300) {
                        throw new HttpException(code, conn.getResponseMessage());
                    }
                    boolean append = code == 206;
                    final long total = conn.getContentLength() + (append ? have : 0);
                    long done = append ? have : 0;
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            if (handler.isCancelled()) {
                                return;
                            }
                            out.write(buf, 0, n);
                            done += n;
                            final long current = done;
                            post(handler, callBack, new Runnable() {
                                public void run() {
                                    callBack.onLoading(total, current, false);
                                }
                            });
                        }
                    }
                    post(handler, callBack, new Runnable() {
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<>(file));
                        }
                    });
                } catch (Exception e) {
                    fail(handler, callBack, e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }));
        return handler;
    }

    private HttpURLConnection open(HttpRequest.HttpMethod method, String url, RequestParams params, long from)
            throws IOException {
        StringBuilder full = new StringBuilder(url);
        if (params != null && !params.getQueryStringParams().isEmpty()) {
            full.append(url.contains("?") ? '&' : '?').append(encode(params.getQueryStringParams()));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(full.toString()).openConnection();
        conn.setRequestMethod(method.name());
        conn.setConnectTimeout(connTimeout);
        conn.setReadTimeout(soTimeout);
        if (userAgent != null) {
            conn.setRequestProperty("User-Agent", userAgent);
        }
        if (from > 0) {
            conn.setRequestProperty("Range", "bytes=" + from + "-");
        }
        if (params != null) {
            for (Map.Entry<String, String> h : params.getHeaders().entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (!params.getFileParams().isEmpty()) {
                writeMultipart(conn, params);
            } else if (!params.getBodyParams().isEmpty()) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + params.getCharset());
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(encode(params.getBodyParams()).getBytes("UTF-8"));
                }
            }
        }
        return conn;
    }

    private static void writeMultipart(HttpURLConnection conn, RequestParams params) throws IOException {
        String boundary = "----xutils" + System.nanoTime();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (NameValuePair p : params.getBodyParams()) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getName() + "\"\r\n\r\n"
                    + p.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (Map.Entry<String, File> f : params.getFileParams().entrySet()) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.getKey() + "\"; filename=\""
                    + f.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            try (InputStream in = new FileInputStream(f.getValue())) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            body.write("\r\n".getBytes("UTF-8"));
        }
        body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        try (OutputStream out = conn.getOutputStream()) {
            body.writeTo(out);
        }
    }

    private static String encode(List<NameValuePair> pairs) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair p : pairs) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                    .append(p.getValue() == null ? "" : URLEncoder.encode(p.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static void fail(HttpHandler<?> handler, final RequestCallBack<?> callBack, Exception e) {
        final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
        post(handler, callBack, new Runnable() {
            public void run() {
                callBack.onFailure(error, String.valueOf(error.getMessage()));
            }
        });
    }

    private static void post(final HttpHandler<?> handler, final RequestCallBack<?> callBack, final Runnable r) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (handler.isCancelled()) {
                    callBack.onCancelled();
                } else {
                    r.run();
                }
            }
        });
    }
}
