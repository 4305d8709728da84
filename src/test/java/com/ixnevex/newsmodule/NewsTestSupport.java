package com.ixnevex.newsmodule;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixnevex.reslib.util.DataInvokeUtil;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import standin.BaseRoutes;
import standin.NewsRoutes;
import standin.StandInServer;

/** The content server stand-in behind "apihost", and waiting for its answers on the main looper. */
public final class NewsTestSupport {
    private NewsTestSupport() {
    }

    /** Starts the server and points the program at it, as the app's start does. */
    public static StandInServer startServer() throws Exception {
        StandInServer server = NewsRoutes.install(BaseRoutes.install(new StandInServer())).start();
        System.setProperty("apihost", server.url());
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        DataInvokeUtil.initVariable(activity);
        return server;
    }

    public static void stopServer(StandInServer server) {
        server.stop();
        System.clearProperty("apihost");
        NewsRoutes.CATALOGS.clear();
        NewsRoutes.COMPONENTS.clear();
        NewsRoutes.PLAYBILLS.clear();
        NewsRoutes.TAGS.clear();
        NewsRoutes.PREFERENCES.clear();
        NewsRoutes.EPISODES.clear();
        BaseRoutes.FILES.clear();
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
