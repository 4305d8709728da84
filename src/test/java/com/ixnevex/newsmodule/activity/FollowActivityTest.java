package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;
import com.pelrelia.app.user.model.UserInfo;
import com.sbhandmark.pulltorefresh.library.PullToRefreshGridView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import standin.NewsRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = NewsTestSupport.startServer();
        for (int i = 1; i <= 10; i++) {
            NewsRoutes.TAGS.add(new JSONObject().put("id", i).put("tagName", "Tag" + i).put("tagImage", ""));
        }
        UserInfo.saveUserInfo("{\"userid\":\"u7\"}", RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        NewsTestSupport.stopServer(server);
    }

    @Test
    public void pagesTheTagsAndSendsThePicksWhenItCloses() throws Exception {
        FollowActivity screen = Robolectric.buildActivity(FollowActivity.class).setup().get();
        GridView grid = ((PullToRefreshGridView) screen.findViewById(R.id.follow_gridView)).getRefreshableView();
        NewsTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 8);

        // the last tag comes into view: the second page is added
        AbsListView.OnScrollListener scroll = shadowOf(grid).getOnScrollListener();
        scroll.onScroll(grid, 0, 8, 8);
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        NewsTestSupport.waitUntil(() -> grid.getAdapter().getCount() == 10);

        // two picks, a third tap takes one back
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 9, 9);
        grid.performItemClick(null, 3, 3);
        grid.performItemClick(null, 3, 3);
        TextView sure = screen.findViewById(R.id.follow_sure);
        assertEquals(screen.getString(R.string.sure) + "（2）", sure.getText().toString());

        sure.performClick();
        assertTrue(screen.isFinishing());
        NewsTestSupport.waitUntil(() -> NewsRoutes.PREFERENCES.containsKey("u7"));
        assertEquals("Tag1,Tag10", NewsRoutes.PREFERENCES.get("u7"));
        assertTrue(new ConfiguRation(screen).getShardBoolean("FOLLOW_u7", false));
    }

    @Test
    public void closingWithoutPicksSendsNothing() throws Exception {
        FollowActivity screen = Robolectric.buildActivity(FollowActivity.class).setup().get();
        GridView grid = ((PullToRefreshGridView) screen.findViewById(R.id.follow_gridView)).getRefreshableView();
        NewsTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 8);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        Thread.sleep(300);
        assertFalse(NewsRoutes.PREFERENCES.containsKey("u7"));
    }

    @Test
    public void aPullDownWhileTheNextPageLoadsShowsTheFirstPage() throws Exception {
        AtomicBoolean secondAnswered = new AtomicBoolean();
        answerSecondPage(call -> {
            Thread.sleep(500);
            secondAnswered.set(true);
            return null;
        });
        FollowActivity screen = Robolectric.buildActivity(FollowActivity.class).setup().get();
        PullToRefreshGridView pull = screen.findViewById(R.id.follow_gridView);
        GridView grid = pull.getRefreshableView();
        NewsTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 8);

        // the last tag comes into view, and the user pulls down before the second page is back
        AbsListView.OnScrollListener scroll = shadowOf(grid).getOnScrollListener();
        scroll.onScroll(grid, 0, 8, 8);
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        pull.setRefreshing();
        NewsTestSupport.waitUntil(secondAnswered::get);
        Thread.sleep(300);
        NewsTestSupport.waitUntil(() -> !pull.isRefreshing() && grid.getAdapter().getCount() == 8);
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() throws Exception {
        AtomicBoolean failed = new AtomicBoolean();
        answerSecondPage(call -> failed.getAndSet(true) ? null : "{\"state\":false}");
        FollowActivity screen = Robolectric.buildActivity(FollowActivity.class).setup().get();
        GridView grid = ((PullToRefreshGridView) screen.findViewById(R.id.follow_gridView)).getRefreshableView();
        NewsTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 8);

        // the second page fails the first time the last tag comes into view; the user scrolls to it again
        AbsListView.OnScrollListener scroll = shadowOf(grid).getOnScrollListener();
        scroll.onScroll(grid, 0, 8, 8);
        NewsTestSupport.waitUntil(() -> {
            scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            return grid.getAdapter().getCount() == 10;
        });
        assertTrue(failed.get());
    }

    /** The tags a page of 8 at a time, page 2 answered by second when it gives an answer. */
    private void answerSecondPage(StandInServer.Route second) {
        server.route("/api/member/tag", call -> {
            int page = Integer.parseInt(call.param("page"));
            String answer = page == 2 ? second.answer(call) : null;
            if (answer != null) {
                return answer;
            }
            JSONArray meta = new JSONArray();
            for (int i = (page - 1) * 8; i < Math.min(NewsRoutes.TAGS.size(), page * 8); i++) {
                meta.put(NewsRoutes.TAGS.get(i));
            }
            return new JSONObject().put("state", true).put("data", new JSONObject().put("meta", meta)
                    .put("paging", new JSONObject().put("total", 2).put("currentPage", page))).toString();
        });
    }
}
