package com.ixnevex.appfactory;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.net.HqyUserSDK;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.AppfactoryRoutes;
import standin.BaseRoutes;
import standin.NewsRoutes;
import standin.UserRoutes;

/** The main program's stand-in server behind "apihost", its config, a signed-in user, the screens a test opens, and waiting on the main looper. */
public final class AppfactoryTestSupport {
    private AppfactoryTestSupport() {
    }

    /** The user server with the appfactory, news and base routes on it, the program pointed at it. */
    public static AppfactoryRoutes start() throws Exception {
        UserRoutes users = UserRoutes.start();
        AppfactoryRoutes routes = AppfactoryRoutes.install(users);
        NewsRoutes.install(users.server);
        BaseRoutes.install(users.server);
        // the Application read "apihost" before the test set it
        DataInvokeUtil.initVariable(RuntimeEnvironment.getApplication());
        HqyUserSDK.init(RuntimeEnvironment.getApplication());
        return routes;
    }

    /** The app config as the splash leaves it: the server's config read, the default loading image set. */
    public static void configured(String config) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppFactoryGlobalConfig.initServerConfig(new JSONObject(config), false, app);
        AppFactoryGlobalConfig.defaultImageLoadDrawable = ContextCompat.getDrawable(app, R.drawable.default_loading);
    }

    public static UserRoutes users() throws Exception {
        return UserRoutes.start();
    }

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Starts the screen as the system does (create, start, resume); end() ends it after the test. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    /**
     * Ends the screens the test opened, newest first, as leaving them by back does (their listeners go with them),
     * and points the next test's start away from the stand-in server again.
     */
    public static void end() {
        System.clearProperty("apihost");
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isFinishing()) {
                screens.get(i).get().finish();
            }
            screens.get(i).pause().stop().destroy();
        }
        screens.clear();
    }

    /** Runs the main looper (its delayed tasks too, in steps of step ms) until the condition holds, 10 s at most. */
    public static void waitUntil(long step, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        waitUntil(0, condition);
    }

    /** Waits for the screen to start another; returns its intent. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void waitForToast(String text) throws InterruptedException {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    /** Calls the server as a client outside the program would; returns its JSON answer. */
    public static JSONObject call(String path, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(users().server.url() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        }
    }

    /** Registers the mobile on the server (with the SMS code it was sent; once) and saves the user as the program's sign-in does. */
    public static UserInfo signedIn(String mobile, String password) throws Exception {
        JSONObject answer = call("api/login", "mobile", mobile, "password", password);
        if (!answer.getBoolean("state")) {
            call("api/mobile-verify", "mobile", mobile, "type", "1");
            answer = call("api/register", "mobile", mobile, "password", password, "platform", "android",
                    "verify", users().sentCaptcha(mobile));
        }
        UserInfo.saveUserInfo(answer.getJSONObject("data").getJSONObject("meta"), RuntimeEnvironment.getApplication());
        return UserInfo.getUserInfo(RuntimeEnvironment.getApplication());
    }
}
