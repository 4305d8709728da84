package com.example.circleandburst;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.example.circleandburst.user.JHUserInfoBean;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.user.JHUserInfoManger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.CircleAndBurstRoutes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the module's tests share: the server stand-in, a signed-in user, opening screens and
 * waiting for the server's answers.
 */
public final class JH {

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private JH() {
    }

    /** The server stand-in, emptied, with the module's settings pointed at it. */
    public static CircleAndBurstRoutes server() throws Exception {
        CircleAndBurstRoutes routes = CircleAndBurstRoutes.start();
        routes.clear();
        noPicturesFromOutside();
        return routes;
    }

    /** Pictures the screens show come from far-away hosts: in the tests they fail at once. */
    private static void noPicturesFromOutside() {
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                                return new LoadData<>(url, new DataFetcher<InputStream>() {
                                    @Override
                                    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                                        callback.onLoadFailed(new IOException("no pictures from outside in the tests"));
                                    }

                                    @Override
                                    public void cleanup() {
                                    }

                                    @Override
                                    public void cancel() {
                                    }

                                    @Override
                                    public Class<InputStream> getDataClass() {
                                        return InputStream.class;
                                    }

                                    @Override
                                    public DataSource getDataSource() {
                                        return DataSource.REMOTE;
                                    }
                                });
                            }

                            @Override
                            public boolean handles(GlideUrl url) {
                                return true;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    public static void signIn(String userId, String nickname) {
        JHUserInfoBean user = new JHUserInfoBean();
        user.setUserid(userId);
        user.setNickname(nickname);
        user.setToken("token-" + userId);
        user.setUsername("user" + userId);
        JHUserInfoManger.cacheUserInfo(RuntimeEnvironment.getApplication(), user);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** The screen made anew from its saved state, as after the phone is turned. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T screen) {
        for (ActivityController<?> controller : OPEN) {
            if (controller.get() == screen) {
                return (T) controller.recreate().get();
            }
        }
        throw new IllegalArgumentException("not opened here");
    }

    /** A screen the program builds from a fragment with no screen of its own. */
    public static FragmentActivity host(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        OPEN.add(controller);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return controller.get();
    }

    /**
     * Closes the screens a test opened, as the user leaving them by back would: finished, so the
     * module drops answers that come for them after the test.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            if (!controller.get().isFinishing()) {
                controller.get().finish();
            }
            controller.pause().stop().destroy();
        }
        OPEN.clear();
    }

    /** Runs the main thread until the condition holds (server answers arrive on it). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** A tap, as if a while after the last one (the screens drop taps that come too fast). */
    public static void tap(View view) throws Exception {
        sinceLastTap();
        assertTrue(view.performClick());
    }

    public static void tapItem(AdapterView<?> list, int position) throws Exception {
        sinceLastTap();
        list.performItemClick(row(list, position), position, position);
    }

    private static void sinceLastTap() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Field last = JHAppUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The rows of a list; 0 while the list isn't there. */
    public static int count(AdapterView<?> list) {
        ListAdapter adapter = list == null ? null : (ListAdapter) list.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** The row the list shows for position, laid out. */
    public static View row(AdapterView<?> list, int position) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        return adapter.getView(position, null, list);
    }

    /** The screen the last startActivity asked for. */
    public static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
