package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.ixnevex.newsmodule.utils.DetailTestSupport;
import com.pelrelia.app.user.model.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.NewsRoutes;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    private Activity home;

    @Before
    public void setUp() throws Exception {
        home = DetailTestSupport.startServers();
        DetailTestSupport.signIn(home, "7");
    }

    @After
    public void tearDown() {
        NewsRoutes.ARTICLES.clear();
    }

    private static void assertLoads(Activity screen, String url) throws Exception {
        WebView page = DetailTestSupport.find(screen.getWindow().getDecorView(), WebView.class);
        DetailTestSupport.waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null && shadowOf(page).getLastLoadedUrl().startsWith(url));
    }

    @Test
    public void aLinkItemOpensItsPageInTheWebScreen() throws Exception {
        JSONObject link = NewsRoutes.article(91, "Ferry times", 4).put("url", "http://ferry.example/times.html");
        Intent opened = DetailTestSupport.open(home, link, 4);
        DetailTestSupport.assertOpens(WebViewPageActivity.class, opened);
        assertLoads(Robolectric.buildActivity(WebViewPageActivity.class, opened).setup().get(), "http://ferry.example/times.html");
    }

    @Test
    public void aLinkPageGetsTheReadersNicknameWhole() throws Exception {
        UserInfo reader = new UserInfo();
        reader.setUserid("7");
        reader.setNickname("Tom & Jerry");
        reader.saveUserInfo(home);
        JSONObject link = NewsRoutes.article(94, "Ferry times", 4).put("url", "http://ferry.example/times.html");
        Activity screen = Robolectric.buildActivity(WebViewPageActivity.class, DetailTestSupport.open(home, link, 4, 2)).setup().get();
        assertLoads(screen, "http://ferry.example/times.html");
        WebView page = DetailTestSupport.find(screen.getWindow().getDecorView(), WebView.class);
        assertEquals("Tom & Jerry", Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("nickname"));
    }

    @Test
    public void anActivityItemOpensTheActivityPage() throws Exception {
        JSONObject event = NewsRoutes.article(92, "Open day", 1008611).put("html_url", "http://events.example/open-day.html");
        Intent opened = DetailTestSupport.open(home, event, 1008611);
        DetailTestSupport.assertOpens(ActivityDetailPage.class, opened);
        assertLoads(Robolectric.buildActivity(ActivityDetailPage.class, opened).setup().get(), "http://events.example/open-day.html");
    }

    @Test
    public void aShopLinkOpensTheYouzanPage() throws Exception {
        JSONObject shop = NewsRoutes.article(93, "Souvenirs", 4).put("url", "youzan_sdk://https://shop.example/goods/1");
        Intent opened = DetailTestSupport.open(home, shop, 4);
        DetailTestSupport.assertOpens(YouZanWebActivity.class, opened);
        assertEquals("https://shop.example/goods/1", opened.getStringExtra("url"));
        assertLoads(Robolectric.buildActivity(YouZanWebActivity.class, opened).setup().get(), "https://shop.example/goods/1");
    }
}
