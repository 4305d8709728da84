package com.veldetro.project.gxapp;

import android.app.Application;
import android.os.Looper;

import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.pelrelia.app.user.net.HqyUserSDK;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.VeldetroRoutes;

import static org.robolectric.Shadows.shadowOf;

/** Starts the module as the program does: its server settings, the user SDK and the server config. */
public class VeldetroTestEnv {

    public static void start() throws Exception {
        String url = VeldetroRoutes.start();
        System.setProperty("apihost", url);
        System.setProperty("flive.api", url + "flive/");
        Application app = RuntimeEnvironment.getApplication();
        HqyUserSDK.init(app);
        AppFactoryGlobalConfig.getAppServerConfigInfo(app).spider = url;
        AppFactoryGlobalConfig.getAppServerConfigInfo(app).cms_api = url;
        // the module reads its hosts once a run: another program's test may have read them first
        GXConfig.initGXConfig(app);
    }

    /**
     * Runs the main looper until the condition holds (requests answer on other threads); its clock
     * moves on with the wait, as a phone's does.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
