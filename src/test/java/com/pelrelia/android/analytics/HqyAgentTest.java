package com.pelrelia.android.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.factory2.app.Factory2Activity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.AnalyticsRoutes;

@RunWith(RobolectricTestRunner.class)
public class HqyAgentTest {

    private AnalyticsRoutes server;
    private Application app;
    private Thread.UncaughtExceptionHandler defaultHandler;

    @Before
    public void setUp() throws Exception {
        server = AnalyticsRoutes.start();
        app = RuntimeEnvironment.getApplication();
        HqyAgent.reSetBaseUrl(server.baseUrl());
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    }

    private List<JsonObject> awaitRecords(String path, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (server.records(path).size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return server.records(path);
    }

    /** Waits for the uploads that the agent started on its own threads. */
    private static void joinUploads() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof UploadHistoryLog) {
                thread.join(10000);
            }
        }
    }

    @Test
    public void activityLifecycleIsRecordedAndSent() throws Exception {
        ActivityController<Factory2Activity> controller = Robolectric.buildActivity(Factory2Activity.class).create();
        HqyAgent.bind(controller.get());
        controller.start().resume();
        controller.pause();

        List<JsonObject> pages = server.records("/activityLog");
        assertEquals(2, pages.size());
        assertEquals(Factory2Activity.class.getName(), pages.get(0).get("pageName").getAsString());
        assertEquals("OnResume", pages.get(0).get("pageEvent").getAsString());
        assertEquals("OnPause", pages.get(1).get("pageEvent").getAsString());
        assertEquals(pages.get(0).get("sessionId"), pages.get(1).get("sessionId"));

        // the new session's client data goes with the history upload
        List<JsonObject> clients = awaitRecords("/clientData", 1);
        assertEquals(pages.get(0).get("sessionId"), clients.get(0).get("sessionId"));
        assertEquals(app.getPackageName(), clients.get(0).getAsJsonObject("apkInfo").get("packageName").getAsString());
    }

    @Test
    public void uncaughtExceptionIsRecordedAndSentOnceTheServerTakesIt() throws Exception {
        joinUploads();
        // a server that can't be reached leaves the record in the cache
        HqyAgent.reSetBaseUrl("http://127.0.0.1:1");
        HqyAgent.init(app);
        Thread crashing = new Thread() {
            @Override
            public void run() {
                throw new IllegalStateException("boom");
            }
        };
        crashing.start();
        crashing.join();
        File errors = new File(CommonUtil.getCachePath(app, "HqyCache"), "errorInfo");
        long end = System.currentTimeMillis() + 10000;
        while (!errors.exists() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        joinUploads();
        new UploadHistoryLog(app).run();
        assertTrue(errors.exists());

        HqyAgent.reSetBaseUrl(server.baseUrl());
        new UploadHistoryLog(app).run();
        List<JsonObject> sent = server.records("/errorLog");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).get("stacktrace").getAsString().contains("IllegalStateException: boom"));
        assertTrue(!errors.exists());
    }

    @Test
    public void anUncaughtExceptionGoesOnToTheHandlerSetBefore() throws Exception {
        CountDownLatch handedOn = new CountDownLatch(1);
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.countDown());
        try {
            HqyAgent.init(app);
            new Thread(() -> {
                throw new IllegalStateException("boom");
            }).start();
            assertTrue(handedOn.await(10, TimeUnit.SECONDS));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
