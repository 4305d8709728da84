package com.evmetro.znj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.evmetro.znj.login.LoginManager;
import com.facebook.soloader.SoLoader;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.ZnjRoutes;

/** What znj's tests share: the stand-in server, waiting for requests, a login. */
public class ZnjTests {

    /**
     * The stand-in server. The tests' ZNJApplication starts lazily, after this has put Fresco's
     * native loader in its test mode, since the JVM has no native library folder.
     */
    public static ZnjRoutes server() throws Exception {
        SoLoader.setInTestMode();
        ZnjRoutes routes = ZnjRoutes.start();
        RuntimeEnvironment.getApplication();
        return routes;
    }

    /** Runs the main looper until the condition holds; requests answer on other threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** Clicks and lets the main looper run, as ButterKnife's click debouncing waits for it. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in with an SMS code, through LoginManager, and returns the uid. */
    public static int login(String phone) throws Exception {
        ZnjRoutes routes = server();
        routes.codes.put(phone, "123456");
        return LoginManager.getUserInfo(phone, "123456", null).blockingFirst().getUid();
    }
}
