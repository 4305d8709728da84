package com.ixnevex.project.dongtai.fragment.navigate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.fragment.newslist.NewsListWidthBannerFragment;
import com.ixnevex.project.dongtai.R;
import com.ixnevex.project.dongtai.activity.DongTaiNoticeListActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.NewsRoutes;
import standin.StandInServer;

/** The dongtai portal's columns, as the navigation adds them, and the notice list that the fifth icon opens. */
@RunWith(RobolectricTestRunner.class)
public class DongTaiPortalTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = NewsTestSupport.startServer();
    }

    @After
    public void tearDown() {
        NewsTestSupport.stopServer(server);
    }

    private static List<JSONObject> articles(String prefix, int count) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            list.add(NewsRoutes.article(i, prefix + " " + i, 1));
        }
        return list;
    }

    private static <T extends Fragment> T show(T fragment, String catalogId) {
        CatalogItem catalog = new CatalogItem();
        catalog.setCatid(catalogId);
        Bundle arguments = new Bundle();
        arguments.putParcelable("catalog", catalog);
        arguments.putString("id", catalogId);
        fragment.setArguments(arguments);
        // not made visible: the icon grid (EmbedGridView) lays itself out again before every frame, which
        // Robolectric would draw without end
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).create().start().resume().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theNoticeIconOpensTheNoticeListWhichPages() throws Exception {
        NewsRoutes.CATALOGS.put("notice", articles("Notice", 25));
        DongTaiInteractiveFragment portal = show(new DongTaiInteractiveFragment(), "30");
        assertEquals(5, portal.embedGridView.getAdapter().getCount());
        portal.embedGridView.performItemClick(null, 4, 4);
        Intent opened = shadowOf(portal.getActivity()).getNextStartedActivity();
        assertEquals(DongTaiNoticeListActivity.class.getName(), opened.getComponent().getClassName());

        DongTaiNoticeListActivity notices = Robolectric.buildActivity(DongTaiNoticeListActivity.class, opened).setup().get();
        assertEquals("通知公告", ((TextView) notices.findViewById(com.ixnevex.model.R.id.mTitlebar_name)).getText().toString());
        ListView list = notices.findViewById(R.id.mCatalogContentItemListView);
        NewsTestSupport.waitUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 15);
        ((com.ixnevex.newsmodule.fragment.BaseNewsListFragment) notices.getSupportFragmentManager()
                .findFragmentById(R.id.newsContentFragment)).onLoadMore();
        NewsTestSupport.waitUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 25);
        TextView title = list.getAdapter().getView(list.getHeaderViewsCount() + 24, null, list).findViewById(R.id.newsTitile);
        assertEquals("Notice 25", title.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theServiceColumnPutsTheFirstArticlesInItsBanner() throws Exception {
        NewsRoutes.CATALOGS.put("31", articles("Service", 5));
        DongTaiServiceFragment service = show(new DongTaiServiceFragment(), "31");
        Field field = NewsListWidthBannerFragment.class.getDeclaredField("bannerData");
        field.setAccessible(true);
        List<ArticleItem> banner = (List<ArticleItem>) field.get(service);
        NewsTestSupport.waitUntil(() -> banner.size() == 3);
        assertEquals("Service 1", banner.get(0).getTitle());
        assertEquals(1, service.embedGridView.getAdapter().getCount());
    }

    @Test
    public void theServiceColumnListsTheArticlesLeftAfterItsBanner() throws Exception {
        NewsRoutes.CATALOGS.put("32", articles("Service", 5));
        DongTaiServiceFragment service = show(new DongTaiServiceFragment(), "32");
        ListView list = service.mCatalogContentItemListView;
        NewsTestSupport.waitUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
        assertEquals("Service 4", ((ArticleItem) list.getItemAtPosition(list.getHeaderViewsCount())).getTitle());
        // a tap on a row is the list's, not the icon grid's above it
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
    }
}
