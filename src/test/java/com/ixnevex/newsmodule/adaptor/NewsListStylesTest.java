package com.ixnevex.newsmodule.adaptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.assembly.views.NetImageView;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.AudioVodDetailActivity;
import com.ixnevex.newsmodule.activity.GroupPhotoNewsDetailActivity;
import com.ixnevex.newsmodule.activity.ImageTextDetailActivity;
import com.ixnevex.newsmodule.activity.NavigateActivity;
import com.ixnevex.newsmodule.activity.VideoLiveDetailActivity;
import com.ixnevex.newsmodule.activity.VideoVodDetailActivity;
import com.ixnevex.newsmodule.activity.WebViewPageActivity;
import com.ixnevex.newsmodule.activity.microlive.MicroLiveDetailActivity;
import com.ixnevex.newsmodule.adaptor.movie.MovieVodDetailActivity;
import com.ixnevex.newsmodule.drama.DramaPlayActivity;
import com.ixnevex.newsmodule.fragment.newslist.NewsListWidthBannerFragment;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import it.sephiroth.android.library.widget.HListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.NewsRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NewsListStylesTest {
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
    public void aListShowsEachStyleInItsLayoutAndATapOpensItsDetail() throws Exception {
        // type, the view only that type's row layout holds, the tag it shows (0: none), the detail it opens
        Object[][] styles = {
                {1, R.id.defaultImgTxtStyle, 0, ImageTextDetailActivity.class},
                {2, R.id.defaultPhotoGroupStyle, R.string.newstype_label_groupimg, GroupPhotoNewsDetailActivity.class},
                {3, R.id.defaultLiveStyle, R.string.newstype_label_live, VideoLiveDetailActivity.class},
                {4, R.id.defaultLinkStyle, 0, WebViewPageActivity.class},
                {5, R.id.defaultVideoStyle, R.string.newstype_label_video, VideoVodDetailActivity.class},
                {8, R.id.defaultTopicStyle, R.string.newstype_label_topic, WebViewPageActivity.class},
                {11, R.id.defaultAudioVodStyle, R.string.newstype_label_audiovod, AudioVodDetailActivity.class},
                {14, R.id.defaultVideoStyle, R.string.outgunned, DramaPlayActivity.class},
                {15, R.id.microLiveBigImageLayout, 0, MicroLiveDetailActivity.class},
                {17, R.id.movieTime_cnName, 0, MovieVodDetailActivity.class},
        };
        // the first three go to the banner above the list
        List<JSONObject> articles = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            articles.add(NewsRoutes.article(100 + i, "Top " + i, 1));
        }
        for (Object[] style : styles) {
            int type = (int) style[0];
            articles.add(NewsRoutes.article(type, "Item " + type, type).put("logo", server.url() + "files/" + type + ".png"));
        }
        // an article that the CMS gives its own style: one big image
        articles.add(NewsRoutes.article(99, "Item cms", 1).put("appCustomParams",
                new JSONObject().put("customStyle", new JSONObject().put("type", 1).put("imgPath", new org.json.JSONArray().put(server.url() + "files/99.png"))).toString()));
        NewsRoutes.CATALOGS.put("40", articles);
        NavigateActivity screen = openCatalog("40", "1", 0);
        NewsListWidthBannerFragment page = (NewsListWidthBannerFragment) screen.getSupportFragmentManager().findFragmentById(R.id.navigateContent);
        ListView list = page.mCatalogContentItemListView;
        int headers = list.getHeaderViewsCount();
        NewsTestSupport.waitUntil(() -> list.getAdapter().getCount() - headers == styles.length + 1);
        assertEquals("Top 1", ((TextView) list.findViewById(R.id.textDesc)).getText().toString());

        for (int i = 0; i < styles.length; i++) {
            int type = (int) styles[i][0];
            View row = list.getAdapter().getView(headers + i, null, list);
            assertNotNull("layout of type " + type, row.findViewById((int) styles[i][1]));
            TextView title = row.findViewById(type == 17 ? R.id.movieTime_cnName : R.id.newsTitile);
            assertEquals("Item " + type, title.getText().toString());
            if (type != 17) {
                assertEquals(server.url() + "files/" + type + ".png", ((NetImageView) row.findViewById(R.id.guideImg)).imageUrl);
            }
            int tag = (int) styles[i][2];
            if (tag != 0) {
                TextView label = row.findViewById(R.id.newsTypeLabel);
                assertEquals(View.VISIBLE, label.getVisibility());
                assertEquals(screen.getString(tag), label.getText().toString());
            }

            clickedLongAgo();
            list.performItemClick(row, headers + i, i);
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals("detail of type " + type, ((Class<?>) styles[i][3]).getName(), opened.getComponent().getClassName());
            assertEquals(type, ((ArticleItem) opened.getParcelableExtra("data")).getId());
        }
        View cms = list.getAdapter().getView(headers + styles.length, null, list);
        assertEquals(View.GONE, cms.findViewById(R.id.defaultImgTxtStyle).getVisibility());
        assertEquals("Item cms", ((TextView) cms.findViewById(R.id.itemLable)).getText().toString());
        assertEquals(server.url() + "files/99.png", ((NetImageView) cms.findViewById(R.id.itemIcon)).imageUrl);
    }

    @Test
    public void aCatalogOfItsOwnStyleShowsItsRowsInThatStyle() throws Exception {
        // catalog type, catalog style, the row's title view, a view only that row layout holds, its image (0: not a NetImageView)
        int[][] catalogs = {
                {7, 0, R.id.newsTitile, R.id.actvity_date, 0},
                {19, 0, R.id.itemLable, R.id.bigimg_comment, R.id.itemIcon},
                {1, 51, R.id.itemTitle, R.id.sliceLine, 0},
                {26, 0, 0, R.id.m_LiveAuthorName, R.id.m_bgImage},
        };
        for (int[] style : catalogs) {
            String id = "5" + style[0];
            List<JSONObject> articles = new ArrayList<>();
            for (int i = 1; i <= 5; i++) {
                articles.add(NewsRoutes.article(i, "Row " + i, 1).put("logo", server.url() + "files/" + id + i + ".png"));
            }
            NewsRoutes.CATALOGS.put(id, articles);
            View row = lastRow(openCatalog(id, String.valueOf(style[0]), style[1]));
            assertNotNull("row of catalog type " + style[0], row.findViewById(style[3]));
            if (style[2] != 0) {
                assertEquals("Row 5", ((TextView) row.findViewById(style[2])).getText().toString());
            }
            if (style[4] != 0) {
                assertEquals(server.url() + "files/" + id + "5.png", ((NetImageView) row.findViewById(style[4])).imageUrl);
            }
        }
    }

    @Test
    public void aCustomTagShowsWhenTheConfigGivesNoTagColour() throws Exception {
        // the app config leaves the tag colour empty
        AppFactoryGlobalConfig.initServerConfig(new JSONObject().put("tag_color", ""), false, RuntimeEnvironment.getApplication());
        // catalog type and its articles' type: 5 the video list, 19 the big image recommend rows
        for (String type : new String[]{"5", "19"}) {
            String id = "6" + type;
            List<JSONObject> articles = new ArrayList<>();
            for (int i = 1; i <= 5; i++) {
                articles.add(NewsRoutes.article(i, "Row " + i, "5".equals(type) ? 5 : 1).put("customColumns", new JSONObject().put("listTag", "Exclusive")));
            }
            NewsRoutes.CATALOGS.put(id, articles);
            View row = lastRow(openCatalog(id, type, 0));
            TextView tag = row.findViewById(R.id.newsTypeLabel);
            assertEquals("catalog type " + type, View.VISIBLE, tag.getVisibility());
            assertEquals("Exclusive", tag.getText().toString());
        }
    }

    @Test
    public void aComponentRowBoundAgainShowsItsItemsOnce() throws Exception {
        // widget, and the view that lists the component's elements
        int[][] widgets = {{99993, R.id.ass_equalbanner}, {999913, R.id.hListView1}};
        List<JSONObject> articles = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            articles.add(NewsRoutes.article(100 + i, "Top " + i, 1));
        }
        for (int[] widget : widgets) {
            JSONArray element = new JSONArray();
            for (String n : new String[]{"a", "b"}) {
                element.put(NewsRoutes.article(widget[0] * 10 + n.charAt(0), "E" + widget[0] + " " + n, 5)
                        .put("logo", server.url() + "files/" + widget[0] + n + ".png"));
            }
            articles.add(NewsRoutes.article(widget[0], "C" + widget[0], 10086).put("widget", widget[0]).put("title_type", 1)
                    .put("page", 1).put("row", 1).put("col", 2).put("width", 750).put("height", 300).put("element", element));
        }
        NewsRoutes.CATALOGS.put("42", articles);
        ListView list = openCatalog("42", "1", 0).findViewById(R.id.mCatalogContentItemListView);
        int headers = list.getHeaderViewsCount();
        NewsTestSupport.waitUntil(() -> list.getAdapter().getCount() - headers == widgets.length);

        for (int i = 0; i < widgets.length; i++) {
            // the list binds a recycled row again, as it does on every change of its data
            View row = list.getAdapter().getView(headers + i, null, list);
            row = list.getAdapter().getView(headers + i, row, list);
            View view = row.findViewById(widgets[i][1]);
            Adapter items = view instanceof HListView ? ((HListView) view).getAdapter() : ((AdapterView<?>) view).getAdapter();
            assertEquals("elements of widget " + widgets[i][0], 2, items.getCount());
        }
    }

    /** Opens a catalog of the given type and style on the navigation screen, as its tab does. */
    private static NavigateActivity openCatalog(String id, String type, int style) {
        CatalogItem catalog = new CatalogItem();
        catalog.setCatid(id);
        catalog.setCatalog_type(type);
        catalog.setCatalogStyle(style);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigateActivity.class).putExtra("catalogs", catalog);
        return Robolectric.buildActivity(NavigateActivity.class, intent).setup().get();
    }

    /** The list's last row, once it is the fifth article ("Row 5"), whether or not a banner took the first ones. */
    private static View lastRow(NavigateActivity screen) throws Exception {
        ListView list = screen.findViewById(R.id.mCatalogContentItemListView);
        NewsTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()
                && "Row 5".equals(((ArticleItem) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).getTitle()));
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** A second tap within 1.5 s of the last one is dropped (NewsItemClickUtils). */
    private static void clickedLongAgo() throws Exception {
        Field last = NewsItemClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }
}
