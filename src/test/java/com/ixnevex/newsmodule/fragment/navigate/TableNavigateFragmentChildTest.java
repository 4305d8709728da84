package com.ixnevex.newsmodule.fragment.navigate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.androidkun.xtablayout.XTabLayout;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import standin.NewsRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TableNavigateFragmentChildTest {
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
    public void itsTabsShowTheirCatalogsLists() throws Exception {
        for (String id : new String[]{"71", "72"}) {
            NewsRoutes.CATALOGS.put(id, new ArrayList<>(Arrays.asList(NewsRoutes.article(Long.parseLong(id + "1"), "News of " + id, 1),
                    NewsRoutes.article(Long.parseLong(id + "2"), "More of " + id, 1), NewsRoutes.article(Long.parseLong(id + "3"), "Last of " + id, 1),
                    NewsRoutes.article(Long.parseLong(id + "4"), "Row of " + id, 1))));
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TableNavigateFragmentChild table = tableIn(host, FragmentTestSupport.catalog("71", "Roads", "1", 0),
                FragmentTestSupport.catalog("72", "Parks", "1", 0));
        // the tabs are laid out half a second after the page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        XTabLayout tabs = table.getView().findViewById(R.id.mCatalogItemContainer);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Parks", tabs.getTabAt(1).getText().toString());
        ViewPager pages = table.getView().findViewById(R.id.mContentViewPager);
        NewsTestSupport.waitUntil(() -> "Row of 71".equals(firstRow(table, pages, 0)));

        tabs.getTabAt(1).select();
        assertEquals(1, pages.getCurrentItem());
        NewsTestSupport.waitUntil(() -> "Row of 72".equals(firstRow(table, pages, 1)));
    }

    @Test
    public void aNewTableOnTheSameArgumentsShowsTheTabsAgain() throws Exception {
        Bundle args = new Bundle();
        args.putParcelableArrayList("catalogs", new ArrayList<CatalogItem>(Arrays.asList(FragmentTestSupport.catalog("73", "Roads", "1", 0),
                FragmentTestSupport.catalog("74", "Parks", "1", 0))));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TableNavigateFragmentChild first = new TableNavigateFragmentChild();
        first.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, first).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        host.getSupportFragmentManager().beginTransaction().remove(first).commitNow();

        TableNavigateFragmentChild again = new TableNavigateFragmentChild();
        again.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        XTabLayout tabs = again.getView().findViewById(R.id.mCatalogItemContainer);
        assertEquals(2, tabs.getTabCount());
    }

    @Test
    public void leavingTheTableBeforeItsTabsAreLaidOutDoesNotCrash() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TableNavigateFragmentChild table = tableIn(host, FragmentTestSupport.catalog("75", "Roads", "1", 0));
        host.getSupportFragmentManager().beginTransaction().remove(table).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void aTableWhoseViewIsMadeAgainShowsEachTabOnce() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TableNavigateFragmentChild table = tableIn(host, FragmentTestSupport.catalog("76", "Roads", "1", 0),
                FragmentTestSupport.catalog("77", "Parks", "1", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // as on coming back from the back stack: the same table makes its view again
        host.getSupportFragmentManager().beginTransaction().detach(table).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(table).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        XTabLayout tabs = table.getView().findViewById(R.id.mCatalogItemContainer);
        assertEquals(2, tabs.getTabCount());
    }

    /** A table of the given catalogs, added to the host. */
    private static TableNavigateFragmentChild tableIn(AppCompatActivity host, CatalogItem... catalogs) {
        TableNavigateFragmentChild table = new TableNavigateFragmentChild();
        Bundle args = new Bundle();
        args.putParcelableArrayList("catalogs", new ArrayList<>(Arrays.asList(catalogs)));
        table.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, table).commitNow();
        return table;
    }

    private static String firstRow(TableNavigateFragmentChild table, ViewPager pages, int page) {
        Fragment shown = table.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewsListWidthBannerFragment && ((NewsListWidthBannerFragment) f).getArguments().getString("id").equals(page == 0 ? "71" : "72"))
                .findFirst().orElse(null);
        if (shown == null || shown.getView() == null) {
            return null;
        }
        ListView rows = ((NewsListWidthBannerFragment) shown).mCatalogContentItemListView;
        return rows.getCount() > rows.getHeaderViewsCount() ? ((ArticleItem) rows.getItemAtPosition(rows.getHeaderViewsCount())).getTitle() : null;
    }
}
