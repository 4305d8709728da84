package com.evvaren.app.core.activities.net;

import android.os.Handler;
import android.os.Looper;

import com.evvaren.app.core.activities.net.callback.ISuccess;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request of the activities module: get() sends the params in the query, post() as a form.
 * The answer's body goes to the success callback on the main thread; a failed request is dropped.
 */
public class RestClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final String url;
    private final Map<String, Object> params;
    private final ISuccess success;

    RestClient(String url, Map<String, Object> params, ISuccess success) {
        this.url = url;
        this.params = params;
        this.success = success;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void get() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        send(new Request.Builder().url(builder.build()).get().build());
    }

    public void post() {
        if (HttpUrl.parse(url) == null) {
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            form.add(param.getKey(), String.valueOf(param.getValue()));
        }
        send(new Request.Builder().url(url).post(form.build()).build());
    }

    private void send(Request request) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body() == null ? null : response.body().string();
                response.close();
                if (response.isSuccessful() && success != null) {
                    HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            success.onSuccess(body);
                        }
                    });
                }
            }
        });
    }

    public static class Builder {
        private String url;
        private final Map<String, Object> params = new LinkedHashMap<>();
        private ISuccess success;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder success(ISuccess success) {
            this.success = success;
            return this;
        }

        public RestClient build() {
            return new RestClient(url, params, success);
        }
    }
}
