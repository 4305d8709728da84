package com.ixnevex.newsmodule.fragment.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.FragmentTestSupport;
import com.ixnevex.newsmodule.utils.MJavaScriptInterface;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.NewsRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NavigateLinkFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = NewsTestSupport.startServer();
    }

    @After
    public void tearDown() {
        NewsTestSupport.stopServer(server);
        NewsRoutes.LINKS.clear();
    }

    @Test
    public void aWebNavigateLoadsTheServersPageForIt() throws Exception {
        String page = server.url() + "files/guide.html";
        NewsRoutes.LINKS.put("90", new JSONObject().put("url", page).put("tag", 0));
        NavigateLinkFragment web = FragmentTestSupport.host(FragmentTestSupport.catalog("90", "Guide", "9", 0));
        WebView browser = web.getView().findViewById(R.id.mWebBrowser);
        // the navigate's page, signed for the tenant as the program signs its pages
        NewsTestSupport.waitUntil(() -> shadowOf(browser).getLastLoadedUrl() != null);
        assertTrue(shadowOf(browser).getLastLoadedUrl(), shadowOf(browser).getLastLoadedUrl().startsWith(page + "?TenantID=1&"));
    }

    @Test
    public void aPageItLinksToElsewhereGetsNothingFromTheAppsBridge() throws Exception {
        NewsRoutes.LINKS.put("91", new JSONObject().put("url", server.url() + "files/guide.html").put("tag", 0));
        NavigateLinkFragment web = FragmentTestSupport.host(FragmentTestSupport.catalog("91", "Guide", "9", 0));
        WebView browser = web.getView().findViewById(R.id.mWebBrowser);
        shadowOf(browser).performSuccessfulPageLoadClientCallbacks();
        UserInfo reader = new UserInfo();
        reader.setUserid("7");
        reader.saveUserInfo(web.getActivity());
        MJavaScriptInterface bridge = (MJavaScriptInterface) shadowOf(browser).getJavascriptInterface("mfsign");
        // links on the navigate's page, opened in place: another of the server's pages, then one elsewhere
        shadowOf(browser).getWebViewClient().shouldOverrideUrlLoading(browser, server.url() + "files/guide.html?appfac_target=_self");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("", bridge.mfsign("{\"a\":\"1\"}"));
        assertNotEquals("", bridge.morefunObjcGetUserInfo());
        shadowOf(browser).getWebViewClient().shouldOverrideUrlLoading(browser, "http://elsewhere.example/?appfac_target=_self");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", bridge.mfsign("{\"a\":\"1\"}"));
        assertEquals("", bridge.morefunObjcGetUserInfo());
    }
}
