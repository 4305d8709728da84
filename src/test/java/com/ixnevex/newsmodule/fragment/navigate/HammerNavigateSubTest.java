package com.ixnevex.newsmodule.fragment.navigate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.FragmentTestSupport;
import com.ixnevex.newsmodule.fragment.newslist.NewsListWidthBannerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import standin.NewsRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HammerNavigateSubTest {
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
    public void eachSubTabShowsItsCatalogsList() throws Exception {
        for (String id : new String[]{"71", "72"}) {
            NewsRoutes.CATALOGS.put(id, new ArrayList<>(Arrays.asList(NewsRoutes.article(Long.parseLong(id + "1"), "News of " + id, 1),
                    NewsRoutes.article(Long.parseLong(id + "2"), "More of " + id, 1), NewsRoutes.article(Long.parseLong(id + "3"), "Last of " + id, 1),
                    NewsRoutes.article(Long.parseLong(id + "4"), "Row of " + id, 1))));
        }
        CatalogItem city = FragmentTestSupport.catalog("70", "City", "1", 0);
        city.setCatalogItems(new ArrayList<>(Arrays.asList(FragmentTestSupport.catalog("71", "Roads", "1", 0),
                FragmentTestSupport.catalog("72", "Parks", "1", 0))));

        HammerNavigateSub tabs = FragmentTestSupport.host(city);
        RadioGroup buttons = tabs.getView().findViewById(R.id.innerRadioGroup);
        assertEquals(2, buttons.getChildCount());
        assertEquals("Parks", ((RadioButton) buttons.getChildAt(1)).getText().toString());
        NewsTestSupport.waitUntil(() -> firstRow(tabs) != null && firstRow(tabs).equals("Row of 71"));

        ((RadioButton) buttons.getChildAt(1)).setChecked(true);
        NewsTestSupport.waitUntil(() -> "Row of 72".equals(firstRow(tabs)));
    }

    /** The first row of the list shown under the tabs (the first three articles go to its banner). */
    private static String firstRow(HammerNavigateSub tabs) {
        shadowOf(Looper.getMainLooper()).idle();
        NewsListWidthBannerFragment list = (NewsListWidthBannerFragment) tabs.getChildFragmentManager().findFragmentById(R.id.bottomFragment);
        if (list == null || list.getView() == null) {
            return null;
        }
        ListView rows = list.mCatalogContentItemListView;
        return rows.getCount() > rows.getHeaderViewsCount() ? ((ArticleItem) rows.getItemAtPosition(rows.getHeaderViewsCount())).getTitle() : null;
    }
}
