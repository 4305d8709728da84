package com.evmetro.znj.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.ZnjTests;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.splash.service.LoadIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.ZnjRoutes;

/** znj's start: ZNJApplication and the splash, which runs the start-up syncs of LoadIntentService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZNJApplication.class)
@LazyApplication(LazyLoad.ON)
public class ZnjStartTest {

    @Test
    public void splashRunsLoadIntentServiceThenOpensLogin() throws Exception {
        ZnjRoutes routes = ZnjTests.server();
        routes.params.put("newsReprint/reprintTips", "转载请注明出处");
        routes.sensitiveWords.add("坏话");
        routes.versions.put("610", "2.1.0");
        LoginManager.clear();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent service = shadowOf(splash).getNextStartedService();
        assertEquals(LoadIntentService.class.getName(), service.getComponent().getClassName());

        Robolectric.buildIntentService(LoadIntentService.class, service).create().handleIntent();
        ZnjTests.await(() -> "转载请注明出处".equals(SharedPreferenceManager.instance().getNewsTips())
                && "坏话".equals(RealmHelper.getSensitiveWord("不说坏话"))
                && RealmHelper.getAppVersionInfo() != null);
        assertEquals("com.ixnevex.appfactory", RealmHelper.getAppVersionInfo().getPackageName());
        assertEquals("2.1.0", RealmHelper.getAppVersionInfo().getVersionName());
        assertEquals(1, SharedPreferenceManager.instance().getSensitiveWordMaxId());

        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashShowsTheAdvertOfItsTypeWhichOpensItsLink() throws Exception {
        ZnjRoutes routes = ZnjTests.server();
        routes.adverts.clear();
        for (String type : new String[]{"2", "1"}) {
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("type", type);
            ad.put("imgUrl", routes.url() + "ad" + type + ".png");
            ad.put("linkUrl", "https://site.example/ad" + type);
            routes.adverts.add(ad);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] opened = new Intent[1];
        ZnjTests.await(() -> {
            ZnjTests.click(splash.findViewById(R.id.splash_image));
            return (opened[0] = shadowOf(splash).getNextStartedActivity()) != null;
        });
        assertEquals("https://site.example/ad1", opened[0].getDataString());
    }
}
