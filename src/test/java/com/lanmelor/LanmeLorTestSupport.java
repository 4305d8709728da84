package com.lanmelor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnevex.reslib.util.DataInvokeUtil;
import com.pelrelia.app.user.model.UserInfo;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.BaseRoutes;
import standin.LanmeLorRoutes;
import standin.StandInServer;

/** The self-media server stand-in behind "apihost", a signed-in member, and waiting on the main looper. */
public final class LanmeLorTestSupport {
    /** the member's community token */
    public static final String TOKEN = "community-token-7";

    private LanmeLorTestSupport() {
    }

    public static StandInServer startServer() throws Exception {
        StandInServer server = LanmeLorRoutes.install(BaseRoutes.install(new StandInServer())).start();
        System.setProperty("apihost", server.url());
        DataInvokeUtil.initVariable(RuntimeEnvironment.getApplication());
        return server;
    }

    public static void stopServer(StandInServer server) {
        server.stop();
        System.clearProperty("apihost");
        LanmeLorRoutes.clear();
        BaseRoutes.NUMBER_REPORT_TYPES.clear();
        BaseRoutes.REPORTS.clear();
    }

    /**
     * The member as a sign-in after the start leaves it: its id, tokens and community token. (The
     * start's tasks run first: signed in before them, the start would refresh the member through the
     * user SDK, whose API keeps the host it is first made with.)
     */
    public static void signIn() {
        shadowOf(Looper.getMainLooper()).idle();
        UserInfo user = new UserInfo();
        user.setUserid("7");
        user.setToken("token-7");
        user.setCmsAccessToken(TOKEN);
        user.saveUserInfo(RuntimeEnvironment.getApplication());
    }

    /** An author of the stand-in's, under the tag. */
    public static void author(String id, String name, String tag) throws Exception {
        LanmeLorRoutes.NUMBERS.put(id, new JSONObject().put("userName", name).put("userImage", "")
                .put("description", name + " writes").put("dynamicNumber", 12).put("tag", tag)
                .put("newDynamicContent", "news of " + name).put("newDynamicTime_format", "today"));
    }

    /** Runs the main looper, its clock going on with the real one (posted delays pass), until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
