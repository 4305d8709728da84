package com.ralnodor.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.torvarex.bstplayer.player.Player;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import standin.BaseRoutes;
import standin.NewsRoutes;
import standin.SdkRoutes;
import standin.StandInServer;

/** The movie player, opened from a list item of the video SDK, plays the address that the video server gives. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private StandInServer content;
    private StandInServer sdk;

    @Before
    public void setUp() throws Exception {
        content = NewsTestSupport.startServer();
        sdk = SdkRoutes.start();
    }

    @After
    public void tearDown() throws Exception {
        // the opening of a list item is dropped within 1.5 s of the last one, whichever test made it
        Field last = NewsItemClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        NewsTestSupport.stopServer(content);
        sdk.stop();
        SdkRoutes.VIDEOS.clear();
        NewsRoutes.ARTICLES.clear();
    }

    @Test
    public void aMovieOfTheVideoSdkPlaysItsFile() throws Exception {
        BaseRoutes.FILES.put("/files/movie.mp4", "a movie of ninety seconds");
        String movie = content.url() + "files/movie.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(movie), new ShadowMediaPlayer.MediaInfo(90000, 0));
        SdkRoutes.VIDEOS.put("mv1", Collections.singletonList(new JSONObject().put("name", "HD").put("bitrate", 1000).put("url", movie)));
        String params = new JSONObject().put("sdkInfo", new JSONObject().put("sdkFlag", "bst_sdk")
                .put("sdkPara", new JSONObject().put("id", "mv1").put("fdncode", "f1").put("duration", "90").put("descinfo", "A harvest story").toString()))
                .put("customStyle", new JSONObject()).toString();
        NewsRoutes.ARTICLES.put("501", new JSONObject().put("id", 501).put("title", "Harvest").put("type", 18).put("appCustomParams", params));

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        new AppConfig(list).setAutoplay(true);
        ArticleItem item = new ArticleItem();
        item.setId(501);
        item.setType(18);
        item.setAppCustomParams(params);
        Field last = NewsItemClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        NewsItemClickUtils.OpenItemNewsHandle(list, 18, item, new CatalogItem());
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), opened.getComponent().getClassName());

        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, opened).setup().get();
        TextView name = player.findViewById(R.id.video_name);
        NewsTestSupport.waitUntil(() -> "Harvest".contentEquals(name.getText()));
        // autoplay starts a second after the detail, once the video SDK is ready; the SDK asks the
        // video server for the address and plays it on the platform player
        NewsTestSupport.waitUntil(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return player.mPlayer.mCurrentState == Player.STATE_PREPARED;
        });
        assertEquals("HD", player.mPlayer.getCurrentVideorate().name);
        assertTrue(!player.mPlayer.IsStop());
    }
}
