package com.evmetro.znj.union.news;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.ZnjTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.ZnjRoutes;

/** UnionAdBanner shows the union's adverts of its code, one page each, and hides when there are none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZNJApplication.class)
@LazyApplication(LazyLoad.ON)
public class UnionAdBannerTest {

    private static Map<String, Object> ad(String adCode, String imgUrl) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("adCode", adCode);
        ad.put("imgUrl", imgUrl);
        return ad;
    }

    private static UnionAdBanner<Object> banner() {
        UnionAdBanner<Object> banner = new UnionAdBanner<>(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        banner.onFinishInflate();
        return banner;
    }

    @Test
    public void showsOnePagePerAdvert() throws Exception {
        ZnjRoutes routes = ZnjTests.server();
        routes.unionAds.clear();
        routes.unionAds.add(ad("home", routes.url() + "a.png"));
        routes.unionAds.add(ad("home", routes.url() + "b.png"));
        routes.unionAds.add(ad("news", routes.url() + "c.png"));
        UnionAdBanner<Object> banner = banner();
        banner.sendRequestUnion("home");
        ZnjTests.await(() -> banner.getData() != null);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(2, banner.getBanner().getViewPager().getAdapter().getCount());
    }

    @Test
    public void hidesWithoutAdvertsOfItsCode() throws Exception {
        ZnjRoutes routes = ZnjTests.server();
        routes.unionAds.clear();
        routes.unionAds.add(ad("news", routes.url() + "c.png"));
        UnionAdBanner<Object> banner = banner();
        banner.sendRequestUnion("home");
        ZnjTests.await(() -> banner.getData() != null);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
