package com.ixnevex.appfactory.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.appfactory.AppfactoryTestSupport;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.dexapplication.MultipleDexApplication;
import com.ixnevex.appfactory.view.HomeNavigateRadioGroup;
import com.ixnevex.assembly.util.AppfactoryPermissionUtils;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import standin.AppfactoryRoutes;

/** The main program's start: its Application, the splash, the server's config, then the home screen that the config names. */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

    @Before
    public void setUp() throws Exception {
        AppfactoryTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(AppfactoryPermissionUtils.getSplashMustPermissions(app));
        shadowOf(app).grantPermissions(AppfactoryPermissionUtils.getSplashNormalPermissions(app));
    }

    @After
    public void tearDown() {
        AppfactoryTestSupport.end();
        AppfactoryRoutes.CONFIG = new JSONObject();
    }

    @Test
    public void theSplashLoadsTheServersConfigAndOpensItsHomeWithItsColumns() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MultipleDexApplication);
        AppfactoryRoutes.CONFIG = new JSONObject("{\"frame\":\"1\",\"top_color\":\"#1565C0\",\"first_navigate_style\":2,\"is_ad\":0,\"guide_img\":[],"
                + "\"navigate\":[{\"id\":\"11\",\"name\":\"Headlines\",\"category\":\"1\",\"icon\":[]},"
                + "{\"id\":\"12\",\"name\":\"City\",\"category\":\"1\",\"icon\":[]}]}");
        // the splash stays at least MaxDelayTime (3 s), then opens the home that "frame" names
        Intent home = start();
        assertEquals(HomeTableActivity.class.getName(), home.getComponent().getClassName());

        HomeTableActivity screen = AppfactoryTestSupport.open(HomeTableActivity.class, home);
        HomeNavigateRadioGroup tabs = screen.findViewById(R.id.homeTableGuideGroup);
        assertEquals(2, tabs.getChildCount());
        assertEquals("Headlines", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("City", ((TextView) tabs.getChildAt(1)).getText().toString());
    }

    @Test
    public void withoutTheServerTheSplashStartsOnThePackagedConfig() throws Exception {
        // no config kept from an earlier start, and nothing listens on the discard port of this machine
        new File(FileUtil.CACHE, "configuration.json").delete();
        System.setProperty("apihost", "http://127.0.0.1:9/");
        try {
            Intent home = start();
            // assets/app_config.json: frame 1, one column
            assertEquals(HomeTableActivity.class.getName(), home.getComponent().getClassName());
            assertEquals("首页", AppFactoryGlobalConfig.getAppServerConfigInfo(RuntimeEnvironment.getApplication()).getNavigates().get(0).getName());
            assertEquals(1, AppFactoryGlobalConfig.getAppServerConfigInfo(RuntimeEnvironment.getApplication()).getNavigates().size());
        } finally {
            AppfactoryTestSupport.start();
        }
    }

    @Test
    public void theSplashOpensTheHomeOnce() throws Exception {
        AppfactoryRoutes.CONFIG = new JSONObject("{\"frame\":\"3\",\"is_ad\":0,\"guide_img\":[],\"navigate\":[]}");
        SplashFragmentAcvity splash = AppfactoryTestSupport.open(SplashFragmentAcvity.class);
        AppfactoryTestSupport.waitUntil(200, () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(HomeDoubleMenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void leavingTheSplashWhileItWaitsOpensNothing() throws Exception {
        AppfactoryRoutes.CONFIG = new JSONObject("{\"frame\":\"3\",\"is_ad\":0,\"guide_img\":[],\"navigate\":[]}");
        SplashFragmentAcvity splash = AppfactoryTestSupport.open(SplashFragmentAcvity.class);
        AppfactoryTestSupport.waitUntil(() -> "3".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(splash).getFrame()));
        // the user leaves (back) within the splash's three seconds
        AppfactoryTestSupport.end();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private static Intent start() throws Exception {
        SplashFragmentAcvity splash = AppfactoryTestSupport.open(SplashFragmentAcvity.class);
        AppfactoryTestSupport.waitUntil(200, () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void newGuideImagesShowTheGuideBeforeTheHome() throws Exception {
        AppfactoryRoutes.CONFIG = new JSONObject("{\"frame\":\"1\",\"is_ad\":0,\"navigate\":[],"
                + "\"guide_img\":[\"" + AppfactoryTestSupport.users().server.url() + "files/guide-1\",\""
                + AppfactoryTestSupport.users().server.url() + "files/guide-2\"]}");
        Intent guide = start();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity screen = AppfactoryTestSupport.open(GuideActivity.class, guide);
        ViewPager pages = screen.findViewById(R.id.guidePager);
        assertEquals(View.GONE, screen.findViewById(R.id.bt_jump).getVisibility());
        pages.setCurrentItem(1);
        screen.findViewById(R.id.bt_jump).performClick();
        assertEquals(HomeTableActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
