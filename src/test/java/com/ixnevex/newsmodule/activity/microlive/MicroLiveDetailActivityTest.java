package com.ixnevex.newsmodule.activity.microlive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.DetailTestSupport;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.NewsRoutes;

@RunWith(RobolectricTestRunner.class)
public class MicroLiveDetailActivityTest {
    private Activity home;

    @Before
    public void setUp() throws Exception {
        home = DetailTestSupport.startServers();
        DetailTestSupport.signIn(home, "7");
    }

    @After
    public void tearDown() {
        NewsRoutes.ARTICLES.clear();
        NewsRoutes.MICRO_LIVES.clear();
    }

    private static JSONObject post(String text, String at) throws Exception {
        return new JSONObject().put("type", 1).put("realname", "Reporter").put("content", text)
                .put("publishdate", at).put("publishdate_format", at).put("image", new JSONArray());
    }

    @Test
    public void aMicroLiveShowsItsPostsAsTheyCome() throws Exception {
        NewsRoutes.MICRO_LIVES.put("121", new JSONObject().put("liveType", "1")
                .put("livesType3", new JSONArray().put(new JSONObject().put("title", "Regatta day").put("summary", "Live from the quay").put("imagepath", "")))
                .put("lives", new JSONArray().put(post("The boats are out", "2026-06-01 10:05")).put(post("Crowds gather", "2026-06-01 10:00")))
                .put("liveTops", new JSONArray()));
        Intent opened = DetailTestSupport.open(home, NewsRoutes.article(121, "Regatta day", 15), 15);
        DetailTestSupport.assertOpens(MicroLiveDetailActivity.class, opened);
        MicroLiveDetailActivity screen = Robolectric.buildActivity(MicroLiveDetailActivity.class, opened).setup().get();
        DetailTestSupport.waitUntil(() -> {
            RecyclerView posts = screen.findViewById(R.id.recyclerView);
            return posts != null && posts.getAdapter() != null && posts.getAdapter().getItemCount() == 2;
        });
    }

    @Test
    public void aMicroLiveWithOnlyAPinnedPostGetsTheNewPostsAsTheyCome() throws Exception {
        JSONObject live = new JSONObject().put("liveType", "1")
                .put("livesType3", new JSONArray().put(new JSONObject().put("title", "Regatta day").put("summary", "Live from the quay").put("imagepath", "")))
                .put("lives", new JSONArray())
                .put("liveTops", new JSONArray().put(post("Start at ten", "2026-06-01 09:00")));
        NewsRoutes.MICRO_LIVES.put("122", live);
        MicroLiveDetailActivity screen = Robolectric.buildActivity(MicroLiveDetailActivity.class,
                DetailTestSupport.open(home, NewsRoutes.article(122, "Regatta day", 15), 15)).setup().get();
        DetailTestSupport.waitUntil(() -> {
            RecyclerView posts = screen.findViewById(R.id.recyclerView);
            return posts != null && posts.getAdapter() != null && posts.getAdapter().getItemCount() == 1;
        });
        // a post comes; the screen asks again after the server's refresh time (30 s)
        live.put("lives", new JSONArray().put(post("The boats are out", "2026-06-01 10:05")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        RecyclerView posts = screen.findViewById(R.id.recyclerView);
        DetailTestSupport.waitUntil(() -> posts.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aMicroLiveWithNoStreamStillShowsItsPosts() throws Exception {
        NewsRoutes.MICRO_LIVES.put("123", new JSONObject().put("liveType", "1").put("livesType3", new JSONArray())
                .put("lives", new JSONArray().put(post("The boats are out", "2026-06-01 10:05")))
                .put("liveTops", new JSONArray()));
        MicroLiveDetailActivity screen = Robolectric.buildActivity(MicroLiveDetailActivity.class,
                DetailTestSupport.open(home, NewsRoutes.article(123, "Regatta day", 15), 15)).setup().get();
        DetailTestSupport.waitUntil(() -> {
            RecyclerView posts = screen.findViewById(R.id.recyclerView);
            return posts != null && posts.getAdapter() != null && posts.getAdapter().getItemCount() == 1;
        });
    }
}
