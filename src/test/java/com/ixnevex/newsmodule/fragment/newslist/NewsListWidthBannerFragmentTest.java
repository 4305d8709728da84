package com.ixnevex.newsmodule.fragment.newslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.ImageTextDetailActivity;
import com.ixnevex.newsmodule.fragment.FragmentTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.NewsRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NewsListWidthBannerFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = NewsTestSupport.startServer();
    }

    @After
    public void tearDown() {
        NewsTestSupport.stopServer(server);
    }

    @Test
    public void aCatalogPageLoadsPageAfterPageAndOpensAnArticle() throws Exception {
        List<JSONObject> articles = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            articles.add(NewsRoutes.article(i, "Story " + i, 1));
        }
        NewsRoutes.CATALOGS.put("77", articles);
        NewsListWidthBannerFragment list = FragmentTestSupport.host(FragmentTestSupport.catalog("77", "Local", "1", 0));
        ListView rows = list.mCatalogContentItemListView;
        // the first page of 15: three to the banner, twelve rows
        NewsTestSupport.waitUntil(() -> rows(rows) == 12);
        assertEquals(3, list.bannerData.size());
        assertEquals("Story 4", ((ArticleItem) rows.getItemAtPosition(rows.getHeaderViewsCount())).getTitle());

        // pulled up at the end: the next page
        rows.setSelection(rows.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestSupport.pullUp(list.getView().findViewById(R.id.mXSmartRefreshLayout));
        NewsTestSupport.waitUntil(() -> rows(rows) == 17);
        assertEquals("Story 20", ((ArticleItem) rows.getItemAtPosition(rows.getHeaderViewsCount() + 16)).getTitle());

        // a row opens its article
        FragmentTestSupport.allowNextItemClick();
        rows.performItemClick(null, rows.getHeaderViewsCount() + 1, 0);
        Intent opened = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(ImageTextDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Story 5", ((ArticleItem) opened.getParcelableExtra("data")).getTitle());
    }

    @Test
    public void aRefreshWithoutArticlesEmptiesTheBanner() throws Exception {
        List<JSONObject> articles = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            articles.add(NewsRoutes.article(i, "Story " + i, 1));
        }
        NewsRoutes.CATALOGS.put("78", articles);
        NewsListWidthBannerFragment list = FragmentTestSupport.host(FragmentTestSupport.catalog("78", "Local", "1", 0));
        NewsTestSupport.waitUntil(() -> list.bannerData.size() == 3 && !list.banner.getItems().isEmpty());

        // refreshed while the catalog has no articles left
        NewsRoutes.CATALOGS.put("78", new ArrayList<>());
        list.onRefresh();
        NewsTestSupport.waitUntil(() -> list.bannerData.isEmpty());
        assertTrue(list.banner.getItems().isEmpty());
    }

    private static int rows(ListView rows) {
        return rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }
}
