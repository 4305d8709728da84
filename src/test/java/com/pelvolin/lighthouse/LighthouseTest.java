package com.pelvolin.lighthouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.lighthouse.common.app.LighthouseApp;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.Callable;

import standin.LighthouseRoutes;
import standin.StandInServer;

import static org.junit.Assert.fail;

/**
 * Base of lighthouse's tests: lighthouse's Application, the stand-in server behind the
 * lighthouse.baseUrl setting, and waiting for the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LighthouseApp.class)
public abstract class LighthouseTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = LighthouseRoutes.start();
        System.setProperty("lighthouse.baseUrl", server.url());
    }

    /** Cancels the calls the test's screens left running, as their onDestroy would: no answer reaches the next test. */
    @After
    public void cancelCalls() {
        Map<String, ?> calls = ReflectionHelpers.getStaticField(ZHttp.class, "CALLS");
        synchronized (calls) {
            ZHttp.cancelRequest(calls.keySet());
        }
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the list holds at least count items. */
    protected static RecyclerView.Adapter<?> waitForItems(final ZRecyclerView list, final int count) throws Exception {
        waitFor(() -> list.getRecyclerView().getAdapter() != null && list.getRecyclerView().getAdapter().getItemCount() >= count);
        return list.getRecyclerView().getAdapter();
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs the user in as the server's seeded user, through its login call. */
    protected static void login() throws Exception {
        final boolean[] done = {false};
        com.pelvolin.lighthouse.master.biz.LoginMgr.login("13800000000", "12345678", null, (success, isWriteCDB, msg) -> done[0] = success);
        waitFor(() -> done[0]);
    }

    protected static String nextActivity(Activity activity) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Clicks the list's item at position, once it is laid out. */
    protected static void clickItem(final ZRecyclerView list, final int position) throws Exception {
        waitFor(() -> list.getRecyclerView().findViewHolderForAdapterPosition(position) != null);
        click(list.getRecyclerView().findViewHolderForAdapterPosition(position).itemView);
    }

    protected static void click(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
