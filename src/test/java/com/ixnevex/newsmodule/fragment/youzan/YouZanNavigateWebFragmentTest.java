package com.ixnevex.newsmodule.fragment.youzan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.fragment.FragmentTestSupport;
import com.pelrelia.app.user.model.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import standin.NewsRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class YouZanNavigateWebFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = NewsTestSupport.startServer();
    }

    @After
    public void tearDown() {
        NewsTestSupport.stopServer(server);
        NewsRoutes.LINKS.clear();
        NewsRoutes.SHOP_SESSIONS.clear();
    }

    @Test
    public void theShopNavigateLoadsTheShopAndSignsTheReaderInWhenItAsks() throws Exception {
        UserInfo reader = new UserInfo();
        reader.setUserid("7");
        reader.saveUserInfo(RuntimeEnvironment.getApplication());
        String shop = server.url() + "files/shop.html";
        NewsRoutes.LINKS.put("95", new JSONObject().put("url", "youzan_sdk://" + shop));

        YouZanNavigateWebFragment page = FragmentTestSupport.host(FragmentTestSupport.catalog("95", "Shop", "25", 0));
        WebView browser = page.youZanBrowser;
        NewsTestSupport.waitUntil(() -> shop.equals(shadowOf(browser).getLastLoadedUrl()));

        // the shop page asks for a signed-in user: the program's user gets a shop session
        Object bridge = shadowOf(browser).getJavascriptInterface("YouzanJS");
        Method login = bridge.getClass().getDeclaredMethod("login");
        login.setAccessible(true);
        login.invoke(bridge);
        NewsTestSupport.waitUntil(() -> NewsRoutes.SHOP_SESSIONS.containsKey("7")
                && CookieManager.getInstance().getCookie(shop) != null);
        String session = NewsRoutes.SHOP_SESSIONS.get("7").getString("cookie_value");
        assertEquals("shop_session=" + session, CookieManager.getInstance().getCookie(shop));
    }
}
