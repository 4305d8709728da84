package com.pelrelia.fbnavsk;

import static com.ixnevex.appfactory.AppfactoryTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.appfactory.AppfactoryTestSupport;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.util.HomePageEntrance;
import com.pelrelia.nav2.AppHome21Style;
import com.pelrelia.nav2.fragment.HqySBFragment;
import com.pelrelia.view.XSmartRefreshLayout;

import org.json.JSONArray;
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

import standin.NewsRoutes;

/** A home column with the second-floor effect (special_effect 2): its pull-down floor of the server's articles. */
@RunWith(RobolectricTestRunner.class)
public class SecondFloorTest {

    @Before
    public void setUp() throws Exception {
        AppfactoryTestSupport.start();
    }

    @After
    public void tearDown() {
        NewsRoutes.CATALOGS.clear();
        NewsRoutes.SPECIAL_EFFECTS.clear();
    }

    @Test
    public void theSecondFloorListsTheColumnsSpecialArticlesAndOpensThem() throws Exception {
        NewsRoutes.CATALOGS.put("31", new ArrayList<>());
        List<JSONObject> floor = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            floor.add(new JSONObject().put("id", "8" + i).put("type", 4).put("title", "Upstairs " + i)
                    .put("url", "http://upstairs.invalid/" + i).put("logo", ""));
        }
        NewsRoutes.SPECIAL_EFFECTS.put("31", floor);
        AppfactoryTestSupport.configured(new JSONObject().put("frame", "21").put("navigate", new JSONArray()
                .put(new JSONObject().put("id", "31").put("name", "Local").put("category", "1").put("icon", new JSONArray())
                        .put("special_effect", 2))).toString());
        Intent intent = HomePageEntrance.getHomeActivity(RuntimeEnvironment.getApplication());
        AppHome21Style home = Robolectric.buildActivity(AppHome21Style.class, intent).setup().get();
        HqySBFragment local = (HqySBFragment) column(home);

        // the floor waits under the column, hidden until it is pulled down
        View floorLayer = local.getView().findViewById(R.id.secondFloorRefresh);
        assertEquals(View.GONE, floorLayer.getVisibility());
        RecyclerView articles = local.getView().findViewById(R.id.secondFloorRecyclerView);
        waitUntil(20, () -> articles.getAdapter().getItemCount() == 4);

        // a long pull down on the column opens the floor
        XSmartRefreshLayout column = local.getView().findViewById(R.id.mXSmartRefreshLayout);
        drag(column, MotionEvent.ACTION_DOWN, 10);
        drag(column, MotionEvent.ACTION_MOVE, 200);
        drag(column, MotionEvent.ACTION_MOVE, 500);
        drag(column, MotionEvent.ACTION_UP, 500);
        waitUntil(20, () -> floorLayer.getVisibility() == View.VISIBLE && articles.getChildCount() > 0);

        // an article of the floor opens as the news lists open it
        articles.getChildAt(0).performClick();
        Intent opened = AppfactoryTestSupport.nextStarted(home);
        assertEquals("http://upstairs.invalid/1", opened.getStringExtra("url"));
    }

    @Test
    public void theSohuStripShowsTheColumnsSpecialArticleAboveItsList() throws Exception {
        ListView list = stripColumn("31", "1", "Upstairs").getView().findViewById(R.id.mCatalogContentItemListView);

        // the strip is the list's first row, with the title of the column's special article
        waitUntil(20, () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.top_title) != null
                && "Upstairs".equals(((TextView) list.getChildAt(0).findViewById(R.id.top_title)).getText().toString()));
    }

    @Test
    public void theTipOffColumnsStripShowsItsSpecialArticle() throws Exception {
        View tipOffs = stripColumn("36", "36", "Tipped").getView();

        // the strip heads the tip-off list, with the title of the column's special article
        waitUntil(20, () -> tipOffs.findViewById(R.id.top_title) != null
                && "Tipped".equals(((TextView) tipOffs.findViewById(R.id.top_title)).getText().toString()));
    }

    /** Opens the frame 21 home with one column of the given category and special_effect 1, and one special article. */
    private static Fragment stripColumn(String id, String category, String title) throws Exception {
        NewsRoutes.CATALOGS.put(id, new ArrayList<>());
        NewsRoutes.SPECIAL_EFFECTS.put(id, new ArrayList<>(List.of(new JSONObject().put("id", "81").put("type", 4)
                .put("title", title).put("url", "http://upstairs.invalid/1").put("logo", ""))));
        AppfactoryTestSupport.configured(new JSONObject().put("frame", "21").put("navigate", new JSONArray()
                .put(new JSONObject().put("id", id).put("name", title).put("category", category).put("icon", new JSONArray())
                        .put("special_effect", 1))).toString());
        Intent intent = HomePageEntrance.getHomeActivity(RuntimeEnvironment.getApplication());
        return column(Robolectric.buildActivity(AppHome21Style.class, intent).setup().get());
    }

    private static void drag(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    private static Fragment column(AppHome21Style home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragmentLayout && !fragment.isHidden()) {
                return fragment;
            }
        }
        throw new AssertionError("no column shown");
    }
}
