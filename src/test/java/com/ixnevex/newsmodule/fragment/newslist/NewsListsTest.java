package com.ixnevex.newsmodule.fragment.newslist;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.JingHuaItem;
import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.fragment.BaseNewsListFragment;
import com.ixnevex.newsmodule.fragment.FragmentTestSupport;
import com.ixnevex.newsmodule.fragment.activity.ActivityListFragment;
import com.ixnevex.newsmodule.fragment.audio.vod.AudioVodNewsListFragment;
import com.ixnevex.newsmodule.fragment.drama.DramaListFregment;
import com.ixnevex.newsmodule.fragment.groupimg.GroupImgNewsListFragment;
import com.ixnevex.newsmodule.fragment.jinghua.JingHuaListFragment;
import com.ixnevex.newsmodule.fragment.topic.TopicListFragment;
import com.ixnevex.newsmodule.fragment.video.vod.VideoNewsListFragment;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.pelrelia.app.user.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.NewsRoutes;
import standin.StandInServer;

/** The list navigates of the news module, each shown as the program shows a navigate's page. */
@RunWith(RobolectricTestRunner.class)
public class NewsListsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = NewsTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppFactoryGlobalConfig.initServerConfig(new JSONObject().put("cms", ""), false, RuntimeEnvironment.getApplication());
        NewsTestSupport.stopServer(server);
    }

    private static List<JSONObject> articles(String prefix, int type, int count) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            list.add(NewsRoutes.article(i, prefix + " " + i, type));
        }
        return list;
    }

    private static int rows(ListView rows) {
        return rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    private static String firstRow(ListView rows) {
        return ((ArticleItem) rows.getItemAtPosition(rows.getHeaderViewsCount())).getTitle();
    }

    @Test
    public void eachListNavigateShowsItsCatalog() throws Exception {
        // category, the articles' type, the page the program picks; a banner takes a list's first three
        Object[][] kinds = {{"5", 5, VideoNewsListFragment.class, 2}, {"4", 1, TopicListFragment.class, 2},
                {"8", 2, GroupImgNewsListFragment.class, 2}, {"7", 1, ActivityListFragment.class, 5},
                {"14", 11, AudioVodNewsListFragment.class, 2}, {"21", 14, DramaListFregment.class, 2}};
        for (Object[] kind : kinds) {
            NewsRoutes.CATALOGS.put("9" + kind[0], articles("Kind " + kind[0], (Integer) kind[1], 5));
            Fragment page = FragmentTestSupport.host(FragmentTestSupport.catalog("9" + kind[0], "Kind " + kind[0], (String) kind[0], 0));
            assertEquals(kind[2], page.getClass());
            ListView rows = ((BaseNewsListFragment) page).mCatalogContentItemListView;
            NewsTestSupport.waitUntil(() -> rows(rows) == (Integer) kind[3]);
            assertEquals("Kind " + kind[0] + " " + (6 - (Integer) kind[3]), firstRow(rows));
        }
    }

    @Test
    public void theRecommendedListHoldsTheArticlesOfTheTagsTheReaderChose() throws Exception {
        UserInfo reader = new UserInfo();
        reader.setUserid("7");
        reader.saveUserInfo(RuntimeEnvironment.getApplication());
        NewsRoutes.PREFERENCES.put("7", "roads");
        List<JSONObject> all = articles("Roads", 1, 5);
        for (JSONObject article : all) {
            article.put("tags", "roads,city");
        }
        all.add(NewsRoutes.article(6, "Parks 1", 1).put("tags", "parks"));
        NewsRoutes.CATALOGS.put("40", all);
        // the recommendations come from the CMS server of the app config
        AppFactoryGlobalConfig.initServerConfig(new JSONObject().put("cms", server.url().replaceAll("/$", "")), false, RuntimeEnvironment.getApplication());

        CMSNewsListWidthBannerFragment list = FragmentTestSupport.host(FragmentTestSupport.catalog("24", "For you", "24", 0));
        ListView rows = list.mCatalogContentItemListView;
        NewsTestSupport.waitUntil(() -> rows(rows) == 2);
        assertEquals("Roads 4", firstRow(rows));
        assertEquals(3, list.bannerData.size());
    }

    @Test
    public void theHighlightsShowACatalogsBlocks() throws Exception {
        JSONArray roads = new JSONArray(articles("Roads", 1, 2));
        NewsRoutes.CATALOGS.put("50", new ArrayList<>(Arrays.asList(
                new JSONObject().put("id", 51).put("name", "Roads").put("category", "1").put("content", roads),
                new JSONObject().put("id", 52).put("name", "Empty").put("category", "1").put("content", new JSONArray()))));
        JingHuaListFragment list = FragmentTestSupport.host(FragmentTestSupport.catalog("50", "Highlights", "2", 0));
        ListView rows = list.mCatalogContentItemListView;
        // a block with nothing in it is left out
        NewsTestSupport.waitUntil(() -> rows(rows) == 1);
        JingHuaItem block = (JingHuaItem) rows.getItemAtPosition(rows.getHeaderViewsCount());
        assertEquals("Roads", block.catalogItem.getCatname());
        assertEquals(2, block.articleItems.size());
    }
}
