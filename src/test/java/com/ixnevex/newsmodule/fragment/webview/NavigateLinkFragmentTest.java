package com.ixnevex.newsmodule.fragment.webview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.FragmentTestSupport;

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
}
