package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.jinghua.MoreListener;
import com.ixnevex.newsmodule.view.PartVideoIntroduction;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.NewsRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {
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

    @Test
    public void aBlocksMoreOpensTheCatalogListWhichLoadsPageAfterPage() throws Exception {
        NewsRoutes.CATALOGS.put("77", articles("Story", 25));
        CatalogItem catalog = new CatalogItem();
        catalog.setCatid("77");
        catalog.setCatname("Local");
        catalog.setCatalog_type("1");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new MoreListener(catalog).onClick(new View(home));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), opened.getComponent().getClassName());

        NewsListActivity screen = Robolectric.buildActivity(NewsListActivity.class, opened).setup().get();
        assertEquals("Local", ((TextView) screen.findViewById(R.id.mTitlebar_name)).getText().toString());
        ListView list = screen.findViewById(R.id.newsList);
        // the first page, 20 rows; the next comes when the last row shows
        NewsTestSupport.waitUntil(() -> list.getAdapter().getCount() == 20);
        list.setSelection(19);
        NewsTestSupport.waitUntil(() -> list.getAdapter().getCount() == 25);
        assertEquals("Story 25", screen.articles.get(24).getTitle());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Story 1", ((TextView) row.findViewById(R.id.newsTitile)).getText().toString());
    }

    @Test
    public void aCatalogWithNothingShowsTheEmptyText() throws Exception {
        NewsRoutes.CATALOGS.put("5", new ArrayList<>());
        CatalogItem catalog = new CatalogItem();
        catalog.setCatid("5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class).putExtra("catalog", catalog);
        NewsListActivity screen = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
        NewsTestSupport.waitUntil(() -> screen.findViewById(R.id.emptyText).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRelatedBlocksMoreOpensItsWholeList() throws Exception {
        NewsRoutes.COMPONENTS.put("12", articles("Related", 3));
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        PartVideoIntroduction block = new PartVideoIntroduction(detail);
        ComponentItem component = new ComponentItem();
        component.parse(new JSONObject("{\"id\":12,\"title\":\"More like this\",\"page\":2,\"show_more\":1,\"title_type\":1}"));
        block.setData("300", component, 1);
        block.findViewById(R.id.topLayoutRect).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(RelatedListActivity.class.getName(), opened.getComponent().getClassName());

        RelatedListActivity screen = Robolectric.buildActivity(RelatedListActivity.class, opened).setup().get();
        assertEquals("More like this", ((TextView) screen.findViewById(R.id.mTitlebar_name)).getText().toString());
        ListView list = screen.findViewById(R.id.newsList);
        // two a page: the second page follows when the last row shows
        NewsTestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("Related 3", screen.articles.get(2).getTitle());
    }

    @Test
    public void aPageThatFailsToLoadComesOnTheNextScroll() throws Exception {
        AtomicBoolean down = new AtomicBoolean();
        // the server fails once, when down is set
        NewsRoutes.CATALOGS.put("78", new ArrayList<JSONObject>(articles("Story", 25)) {
            @Override
            public int size() {
                if (down.getAndSet(false)) {
                    throw new IllegalStateException("server down");
                }
                return super.size();
            }
        });
        CatalogItem catalog = new CatalogItem();
        catalog.setCatid("78");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class).putExtra("catalog", catalog);
        NewsListActivity screen = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.newsList);
        NewsTestSupport.waitUntil(() -> list.getAdapter().getCount() == 20);
        down.set(true);
        list.setSelection(19);
        NewsTestSupport.waitUntil(() -> !down.get());
        // the reader scrolls on (the list may also ask again by itself once the failure is in): the page that failed comes
        NewsTestSupport.waitUntil(() -> {
            list.setSelection(0);
            list.setSelection(19);
            return list.getAdapter().getCount() == 25;
        });
        assertEquals("Story 21", screen.articles.get(20).getTitle());
    }
}
