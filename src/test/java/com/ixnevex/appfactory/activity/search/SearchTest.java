package com.ixnevex.appfactory.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.appfactory.AppfactoryTestSupport;
import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.clickutils.NoDoubleClickUtils;
import com.ixnevex.appfactory.activity.home.HomeTopCenterSearchUserActivity;
import com.ixnevex.reslib.util.HomePageEntrance;
import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;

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

import standin.AppfactoryRoutes;
import standin.NewsRoutes;

/** Search, from the home's search box: the server's hot words, a search's results, and the history it leaves. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        AppfactoryTestSupport.start();
        AppfactoryTestSupport.configured("{\"frame\":\"7\",\"first_navigate_style\":2,\"navigate\":[{\"id\":\"31\",\"name\":\"News\",\"category\":\"1\",\"icon\":[]}]}");
        AppfactoryRoutes.HOT_WORDS.addAll(Arrays.asList("Dam", "Fair"));
        NewsRoutes.CATALOGS.put("31", Arrays.asList(NewsRoutes.article(1, "New Dam opens", 1),
                NewsRoutes.article(2, "Harbour Fair", 1), NewsRoutes.article(3, "Dam repairs end", 1)));
    }

    @After
    public void tearDown() {
        AppfactoryTestSupport.end();
        AppfactoryRoutes.HOT_WORDS.clear();
        NewsRoutes.CATALOGS.clear();
    }

    private static List<String> words(ViewGroup wrapper) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < wrapper.getChildCount(); i++) {
            words.add(((TextView) wrapper.getChildAt(i)).getText().toString());
        }
        return words;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i))).append('|');
        }
        return all.toString();
    }

    private static List<String> rows(SearchActivity search) {
        RecyclerView list = search.findViewById(R.id.recyclerViewResult);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            rows.add(texts(row.itemView));
        }
        return rows;
    }

    private static SearchActivity open() throws Exception {
        HomeTopCenterSearchUserActivity home = AppfactoryTestSupport.open(HomeTopCenterSearchUserActivity.class,
                HomePageEntrance.getHomeActivity(RuntimeEnvironment.getApplication()));
        // a tap a while after the last one (the program ignores a second tap within a second)
        NoDoubleClickUtils.initLastClickTime();
        home.findViewById(R.id.home_title_search).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return AppfactoryTestSupport.open(SearchActivity.class, intent);
    }

    /** Searches the page's first hot word; the result list once it holds {@code count} rows. */
    private static RecyclerView searchFirstHotWord(SearchActivity search, int count) throws Exception {
        ViewGroup hot = search.findViewById(R.id.search_hot_wrapper);
        AppfactoryTestSupport.waitUntil(() -> hot.getChildCount() == 2);
        hot.getChildAt(0).performClick();
        RecyclerView list = search.findViewById(R.id.recyclerViewResult);
        AppfactoryTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void aHotWordSearchesAndIsRemembered() throws Exception {
        SearchActivity search = open();
        ViewGroup hot = search.findViewById(R.id.search_hot_wrapper);
        AppfactoryTestSupport.waitUntil(() -> hot.getChildCount() == 2);
        assertEquals(Arrays.asList("Dam", "Fair"), words(hot));

        hot.getChildAt(0).performClick();
        View results = search.findViewById(R.id.ll_search_result);
        AppfactoryTestSupport.waitUntil(() -> results.getVisibility() == View.VISIBLE);
        List<String> rows = rows(search);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("New Dam opens"));
        assertTrue(rows.get(1), rows.get(1).contains("Dam repairs end"));

        // the next search page shows the word among the history
        SearchActivity again = open();
        assertEquals(Arrays.asList("Dam"), words(again.findViewById(R.id.search_list_wrapper)));
        assertTrue(again.findViewById(R.id.tab_search_history).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() throws Exception {
        List<JSONObject> more = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            more.add(NewsRoutes.article(10 + i, "Dam report " + i, 1));
        }
        NewsRoutes.CATALOGS.put("32", more);
        SearchActivity search = open();
        RecyclerView list = searchFirstHotWord(search, 10);

        // the pull-up for the second page fails, the next one brings it
        AppfactoryTestSupport.users().server.route("/api/content/search", call -> null);
        search.onRefresh(SuperSwipeRefreshLayout.Direction.BOTTOM);
        AppfactoryTestSupport.waitForToast(search.getString(R.string.search_fail));
        AppfactoryRoutes.install(AppfactoryTestSupport.users());
        search.onRefresh(SuperSwipeRefreshLayout.Direction.BOTTOM);
        AppfactoryTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aCustomTagIsShownWhenTheTagColourIsMalformed() throws Exception {
        AppfactoryTestSupport.configured("{\"frame\":\"7\",\"first_navigate_style\":2,\"tag_color\":\"D81E06\","
                + "\"navigate\":[{\"id\":\"31\",\"name\":\"News\",\"category\":\"1\",\"icon\":[]}]}");
        NewsRoutes.CATALOGS.put("32", Arrays.asList(NewsRoutes.article(4, "Dam tour", 1)
                .put("customColumns", new JSONObject().put("listTag", "Exclusive"))));
        SearchActivity search = open();
        searchFirstHotWord(search, 3);
        List<String> rows = rows(search);
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.contains("Dam tour") && row.contains("Exclusive")));
    }
}
