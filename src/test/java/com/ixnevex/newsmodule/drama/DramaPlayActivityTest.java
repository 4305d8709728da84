package com.ixnevex.newsmodule.drama;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.DetailTestSupport;
import com.ixnevex.newsmodule.view.CommentInputPopWin;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;

import standin.NewsRoutes;

@RunWith(RobolectricTestRunner.class)
public class DramaPlayActivityTest {
    private static final String EPISODE = "http://video.example/drama/131-1.mp4";
    private Activity home;

    @Before
    public void setUp() throws Exception {
        home = DetailTestSupport.startServers();
        DetailTestSupport.signIn(home, "7");
        new AppConfig(home).setAutoplay(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(EPISODE), new ShadowMediaPlayer.MediaInfo(1200000, 0));
    }

    @After
    public void tearDown() {
        new AppConfig(home).setAutoplay(false);
        NewsRoutes.ARTICLES.clear();
        NewsRoutes.DRAMAS.clear();
        NewsRoutes.EPISODES.clear();
        NewsRoutes.COMMENTS.clear();
    }

    @Test
    public void aDramaShowsItsEpisodesPlaysTheFirstAndTakesAComment() throws Exception {
        NewsRoutes.DRAMAS.put("131", new JSONObject().put("drama", new JSONObject().put("id", "131").put("title", "The Lighthouse")
                        .put("property", new JSONArray().put(new JSONObject().put("title", "Director").put("value", "A. Keeper"))))
                .put("zp", new JSONArray().put(new JSONObject().put("articleid", "1311").put("catalogid", "40").put("title", "Episode 1").put("property", new JSONArray())))
                .put("yg", new JSONArray()).put("hx", new JSONArray()));
        NewsRoutes.EPISODES.put("1311", new ArrayList<>(Collections.singletonList(new JSONObject().put("title", "HD").put("url", EPISODE))));
        Intent opened = DetailTestSupport.open(home, NewsRoutes.article(131, "The Lighthouse", 14), 14);
        DetailTestSupport.assertOpens(DramaPlayActivity.class, opened);
        DramaPlayActivity screen = Robolectric.buildActivity(DramaPlayActivity.class, opened).setup().get();
        DetailTestSupport.waitUntil(() -> "The Lighthouse".equals(((TextView) screen.findViewById(R.id.title_name)).getText().toString()));
        VideoPlayer player = screen.findViewById(R.id.VideoPlayer);
        DetailTestSupport.waitUntil(player::isPlaying);
        assertEquals(EPISODE, player.getMediaItemList().get(0).getAddress());

        // its comment button opens the comment input under the player; the comment goes to the episode playing
        screen.findViewById(R.id.drma_btn_coment).performClick();
        View input = screen.findViewById(R.id.commentInputView);
        assertEquals(View.VISIBLE, input.getVisibility());
        ((EditText) input.findViewById(R.id.commentInputText)).setText("Great first episode");
        input.findViewById(R.id.writeComment).performClick();
        DetailTestSupport.waitUntil(() -> NewsRoutes.COMMENTS.containsKey("1311"));
        assertEquals("Great first episode", NewsRoutes.COMMENTS.get("1311").get(0).getString("content"));
    }

    @Test
    public void aDramaWithOnlyTidbitsPlaysTheOneTapped() throws Exception {
        String tidbit = "http://video.example/drama/133-t.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tidbit), new ShadowMediaPlayer.MediaInfo(60000, 0));
        NewsRoutes.DRAMAS.put("133", new JSONObject().put("drama", new JSONObject().put("id", "133").put("title", "The Pier").put("property", new JSONArray()))
                .put("zp", new JSONArray()).put("yg", new JSONArray())
                .put("hx", new JSONArray().put(new JSONObject().put("articleid", "1331").put("catalogid", "40").put("title", "Making of").put("property", new JSONArray()))));
        NewsRoutes.EPISODES.put("1331", new ArrayList<>(Collections.singletonList(new JSONObject().put("title", "HD").put("url", tidbit))));
        DramaPlayActivity screen = Robolectric.buildActivity(DramaPlayActivity.class,
                DetailTestSupport.open(home, NewsRoutes.article(133, "The Pier", 14), 14)).setup().get();
        DetailTestSupport.waitUntil(() -> "The Pier".equals(((TextView) screen.findViewById(R.id.title_name)).getText().toString()));

        AdapterView<?> tidbits = screen.findViewById(R.id.list_pianhua_group);
        tidbits.performItemClick(tidbits.getAdapter().getView(0, null, tidbits), 0, 0);
        VideoPlayer player = screen.findViewById(R.id.VideoPlayer);
        DetailTestSupport.waitUntil(player::isPlaying);
        assertEquals(tidbit, player.getMediaItemList().get(0).getAddress());
    }

    @Test
    public void theCommentInputScreenRefusesAnEmptyCommentAndPostsOne() throws Exception {
        // as the drama screen's showInputComment opens it for its drama
        ArticleItem drama = ArticleItem.parse(NewsRoutes.article(132, "The Quay", 14).toString());
        CommentInputPopWin input = Robolectric.buildActivity(CommentInputPopWin.class, new Intent(home, CommentInputPopWin.class).putExtra("data", drama)).setup().get();
        input.findViewById(R.id.writeComment).performClick();
        assertEquals(input.getString(R.string.comment_cantnull), ShadowToast.getTextOfLatestToast());

        ((EditText) input.findViewById(R.id.commentInputText)).setText("Can't wait");
        input.findViewById(R.id.writeComment).performClick();
        DetailTestSupport.waitUntil(() -> NewsRoutes.COMMENTS.containsKey("132"));
        assertEquals("Can't wait", NewsRoutes.COMMENTS.get("132").get(0).getString("content"));
        DetailTestSupport.waitUntil(input::isFinishing);
    }
}
