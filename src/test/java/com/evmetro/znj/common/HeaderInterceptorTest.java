package com.evmetro.znj.common;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.ZnjTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.StandInServer;

/** HeaderInterceptor's headers on a request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZNJApplication.class)
@LazyApplication(LazyLoad.ON)
public class HeaderInterceptorTest {

    @Test
    public void addsTheVersionDeviceAndCityHeaders() throws Exception {
        ZnjTests.server();
        AtomicReference<Map<String, String>> headers = new AtomicReference<>();
        StandInServer server = new StandInServer().route("/x", c -> {
            headers.set(c.headers);
            return "{}";
        }).start();
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build();
            client.newCall(new Request.Builder().url(server.url() + "x").build()).execute().close();
            Map<String, String> request = headers.get();
            assertEquals(Build.VERSION.RELEASE, request.get("hp_modelversion"));
            assertEquals(Build.MODEL, request.get("phonemodels"));
            assertEquals("610", request.get("citycode"));
            assertEquals("user-center.example", request.get("ucenterip"));
            assertEquals("1.0", request.get("hp_appversion"));
            assertEquals("Android versionName=1.0;systemVersion=" + Build.VERSION.RELEASE + ";phoneModels=" + Build.MODEL,
                    request.get("user-agent"));
        } finally {
            server.stop();
        }
    }
}
