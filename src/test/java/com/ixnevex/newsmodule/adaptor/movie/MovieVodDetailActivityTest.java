package com.ixnevex.newsmodule.adaptor.movie;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.DetailTestSupport;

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
public class MovieVodDetailActivityTest {
    private static final String FILM = "http://video.example/vod/film-17.mp4";
    private Activity home;

    @Before
    public void setUp() throws Exception {
        home = DetailTestSupport.startServers();
        // the reader lets videos start by themselves
        new AppConfig(home).setAutoplay(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FILM), new ShadowMediaPlayer.MediaInfo(90000, 0));
    }

    @After
    public void tearDown() {
        new AppConfig(home).setAutoplay(false);
        NewsRoutes.ARTICLES.clear();
    }

    @Test
    public void theMovieOpensWithItsDetailUnderThePlayerAndPlays() throws Exception {
        JSONObject address = new JSONObject().put("url", FILM).put("title", "HD");
        JSONObject film = NewsRoutes.article(17, "Harbour Lights", 17).put("summary", "A keeper and his light")
                .put("video", new JSONObject().put("mp4Address", new JSONArray().put(address)).toString());
        MovieVodDetailActivity screen = Robolectric.buildActivity(MovieVodDetailActivity.class,
                DetailTestSupport.open(home, film, 17)).setup().get();
        NewsTestSupport.waitUntil(() -> screen.mBaiduPlayer.isPlaying());
        assertEquals(FILM, screen.mBaiduPlayer.getMediaItemList().get(0).getAddress());
        Fragment detail = screen.getSupportFragmentManager().findFragmentById(R.id.vodBottomContent);
        assertEquals(MovieDetailFragment.class, detail.getClass());
        assertEquals("Harbour Lights", ((TextView) detail.getView().findViewById(R.id.newsTitile)).getText().toString());
        assertEquals("A keeper and his light", ((TextView) detail.getView().findViewById(R.id.newsDescription)).getText().toString());
    }
}
