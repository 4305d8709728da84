package com.pelvolin.frame.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvolin.frame.http.response.ZResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The program's HTTP client (okhttp): the apply object's fields go as query parameters (get) or as
 * a form (post), the reply is handed to the ZResponse on the main thread. Each request returns a
 * tag that cancelRequest takes.
 * <p>
 * The system property "lighthouse.baseUrl" (for example http://127.0.0.1:8080/), when set, takes
 * the place of the scheme and host of every URL the program names.
 */
public class ZHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS).build();
    private static final Handler         HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<String, Call> CALLS = new HashMap<>();
    private static int                   tagSeq;

    /** The URL with its origin replaced by the lighthouse.baseUrl setting, when that is set. */
    public static String url(String url) {
        String base = System.getProperty("lighthouse.baseUrl");
        if (base == null || url == null || !url.startsWith("http")) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int slash = url.indexOf('/', start);
        String path = slash < 0 ? "" : url.substring(slash + 1);
        return (base.endsWith("/") ? base : base + "/") + path;
    }

    public static String get(String url, ZResponse<?> response) {
        return get(url, null, null, response);
    }

    public static String get(String url, Object apply, ZResponse<?> response) {
        return get(url, null, apply, response);
    }

    public static String get(String url, Map<String, String> headers, Object apply, ZResponse<?> response) {
        HttpUrl.Builder builder = HttpUrl.get(url(url)).newBuilder();
        for (Map.Entry<String, String> e : fields(apply).entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return send(request(builder.build().toString(), headers).get().build(), response);
    }

    public static String post(String url, Object apply, ZResponse<?> response) {
        return post(url, null, apply, response);
    }

    public static String post(String url, Map<String, String> headers, Object apply, ZResponse<?> response) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : fields(apply).entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return send(request(url(url), headers).post(form.build()).build(), response);
    }

    public static String uploadFile(String url, Map<String, String> headers, String fileKey, File file, ZResponse<?> response) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        return send(request(url(url), headers).post(body).build(), response);
    }

    /** Cancels the requests with these tags; a finished request is skipped. */
    public static void cancelRequest(Collection<String> tags) {
        if (tags != null) {
            for (String tag : new ArrayList<>(tags)) {
                cancelRequest(tag);
            }
        }
    }

    /** Cancels the requests with these tags; an empty slot is skipped. */
    public static void cancelRequest(String[] tags) {
        if (tags != null) {
            cancelRequest(java.util.Arrays.asList(tags));
        }
    }

    public static void cancelRequest(String tag) {
        Call call;
        synchronized (CALLS) {
            call = CALLS.remove(tag);
        }
        if (call != null) {
            call.cancel();
        }
    }

    private static Request.Builder request(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getValue() != null) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
        }
        return builder;
    }

    /** The apply object's non-null fields as strings, by their JSON names. */
    private static Map<String, String> fields(Object apply) {
        Map<String, String> map = new java.util.LinkedHashMap<>();
        if (apply != null) {
            JsonElement tree = new Gson().toJsonTree(apply);
            if (tree.isJsonObject()) {
                JsonObject obj = tree.getAsJsonObject();
                for (String key : obj.keySet()) {
                    JsonElement v = obj.get(key);
                    if (!v.isJsonNull()) {
                        map.put(key, v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            }
        }
        return map;
    }

    private static String send(Request request, final ZResponse<?> response) {
        final String tag;
        Call call = CLIENT.newCall(request);
        synchronized (CALLS) {
            tag = String.valueOf(++tagSeq);
            CALLS.put(tag, call);
        }
        response.onStart();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (remove(tag)) {
                    deliver(response, null, null);
                }
            }

            @Override
            public void onResponse(Call call, Response resp) throws IOException {
                String body;
                try {
                    body = resp.body() == null ? null : resp.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (remove(tag)) {
                    deliver(response, resp, body);
                }
            }
        });
        return tag;
    }

    private static boolean remove(String tag) {
        synchronized (CALLS) {
            return CALLS.remove(tag) != null;
        }
    }

    private static void deliver(final ZResponse<?> response, final Response resp, final String body) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                response.handle(resp, body);
            }
        });
    }
}
