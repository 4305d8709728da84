package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.DetailTestSupport;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.NewsRoutes;

@RunWith(RobolectricTestRunner.class)
public class VideoLiveDetailActivityTest {
    private static final String STREAM = "http://live.example/channel1/index.m3u8";
    private Activity home;

    @Before
    public void setUp() throws Exception {
        home = DetailTestSupport.startServers();
        DetailTestSupport.signIn(home, "7");
        new AppConfig(home).setAutoplay(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    @After
    public void tearDown() {
        new AppConfig(home).setAutoplay(false);
        NewsRoutes.ARTICLES.clear();
        NewsRoutes.PLAYBILLS.clear();
    }

    private static JSONObject channel(long id, String title) throws Exception {
        JSONObject line = new JSONObject().put("title", "HD").put("url", STREAM);
        return NewsRoutes.article(id, title, 3).put("url", "http://news.example/" + id + ".html")
                .put("video", new JSONObject().put("ANDROID", new JSONArray().put(line)).toString());
    }

    @Test
    public void playsTheChannelsStream() throws Exception {
        Intent opened = DetailTestSupport.open(home, channel(71, "City channel"), 3);
        DetailTestSupport.assertOpens(VideoLiveDetailActivity.class, opened);
        VideoLiveDetailActivity screen = Robolectric.buildActivity(VideoLiveDetailActivity.class, opened).setup().get();
        DetailTestSupport.waitUntil(() -> screen.mBaiduPlayer.isPlaying());
        assertEquals(STREAM, screen.mBaiduPlayer.getMediaItemList().get(0).getAddress());
        assertEquals("City channel", ((TextView) screen.findViewById(R.id.liveChannelName)).getText().toString());
    }

    @Test
    public void theJiNanTenantsLiveScreenPlaysTheStream() throws Exception {
        // the screen that the JiNan tenant's list opens for a live item
        NewsRoutes.ARTICLES.put("72", channel(72, "Spring channel"));
        Intent intent = new Intent(home, VideoLiveDetailActivity4JiNan.class).putExtra("type", 3)
                .putExtra("data", ArticleItem.parse(channel(72, "Spring channel").toString()));
        VideoLiveDetailActivity4JiNan screen = Robolectric.buildActivity(VideoLiveDetailActivity4JiNan.class, intent).setup().get();
        DetailTestSupport.waitUntil(() -> screen.mBaiduPlayer.isPlaying());
        assertEquals(STREAM, screen.mBaiduPlayer.getMediaItemList().get(0).getAddress());
    }

    @Test
    public void theJiNanTenantsLiveScreenHasTheChannelsProgrammes() throws Exception {
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        NewsRoutes.PLAYBILLS.put("ch73", Collections.singletonList(Collections.singletonList(new JSONObject().put("name", "Morning news")
                .put("starttime", yesterday + " 08:00:00").put("endtime", yesterday + " 09:00:00"))));
        JSONObject item = channel(73, "Spring channel").put("vid", "ch73");
        NewsRoutes.ARTICLES.put("73", item);
        Intent intent = new Intent(home, VideoLiveDetailActivity4JiNan.class).putExtra("type", 3)
                .putExtra("data", ArticleItem.parse(item.toString()));
        VideoLiveDetailActivity4JiNan screen = Robolectric.buildActivity(VideoLiveDetailActivity4JiNan.class, intent).setup().get();
        // the programme table's days reach the player's programme list, from which a replay starts
        DetailTestSupport.waitUntil(() -> screen.allProgramList != null && screen.allProgramList.size() == 1);
    }
}
