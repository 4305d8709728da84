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

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** HeaderInterceptor's headers on a request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZNJApplication.class)
@LazyApplication(LazyLoad.ON)
public class HeaderInterceptorTest {

    @Test
    public void addsTheVersionDeviceAndCityHeaders() throws Exception {
        ZnjTests.server();
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build();
            client.newCall(new Request.Builder().url(server.url("/x")).build()).execute().close();
            RecordedRequest request = server.takeRequest();
            assertEquals(Build.VERSION.RELEASE, request.getHeader("HP_ModelVersion"));
            assertEquals(Build.MODEL, request.getHeader("phoneModels"));
            assertEquals("610", request.getHeader("cityCode"));
            assertEquals("user-center.example", request.getHeader("ucenterip"));
            assertEquals("1.0", request.getHeader("HP_AppVersion"));
            assertEquals("Android versionName=1.0;systemVersion=" + Build.VERSION.RELEASE + ";phoneModels=" + Build.MODEL,
                    request.getHeader("User-Agent"));
        } finally {
            server.shutdown();
        }
    }
}
