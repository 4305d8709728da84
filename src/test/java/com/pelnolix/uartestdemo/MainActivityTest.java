package com.pelnolix.uartestdemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.SdkRoutes;
import standin.StandInServer;

/** The news SDK demo: its recommendation list, and the detail page that a news opens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkRoutes.start();
    }

    @After
    public void tearDown() {
        server.stop();
        SdkRoutes.RECOMMENDATIONS.clear();
    }

    @Test
    public void theRecommendationsListAndANewsOpensInTheDetailPage() throws Exception {
        JSONObject news = new JSONObject().put("title", "Harvest festival").put("url", "http://news.example.org/1")
                .put("extract", "Crowds gather").put("shareimg", "");
        SdkRoutes.RECOMMENDATIONS.put("testAndroid", Arrays.asList(news, new JSONObject().put("title", "Rain").put("url", "http://news.example.org/2")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) main.findViewById(R.id.fl_main)).getChildAt(0);
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getCount() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Harvest festival", list.getAdapter().getItem(0));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewContentActivity.class.getName(), opened.getComponent().getClassName());

        WebViewContentActivity detail = Robolectric.buildActivity(WebViewContentActivity.class, opened).setup().get();
        assertEquals("Harvest festival", ((TextView) detail.findViewById(R.id.mTitlebar_name)).getText().toString());
        assertEquals("http://news.example.org/1", detail.articleItem.getUrl());
        assertEquals("Crowds gather", detail.articleItem.getSummary());
        ViewGroup page = (ViewGroup) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        View last = page.getChildAt(page.getChildCount() - 1);
        assertEquals("http://news.example.org/1", shadowOf((WebView) last).getLastLoadedUrl());
    }
}
