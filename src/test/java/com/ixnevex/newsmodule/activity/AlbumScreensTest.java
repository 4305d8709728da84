package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.NewsRoutes;

@RunWith(RobolectricTestRunner.class)
public class AlbumScreensTest {
    private static final String TRACK = "http://audio.example/album/3.mp3";
    private Activity home;

    @Before
    public void setUp() throws Exception {
        home = DetailTestSupport.startServers();
        DetailTestSupport.signIn(home, "7");
        new AppConfig(home).setAutoplay(true);
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VideoVodDetailActivityTest.VIDEO), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        new AppConfig(home).setAutoplay(false);
        NewsRoutes.ARTICLES.clear();
        NewsRoutes.CATALOGS.clear();
        NewsRoutes.TOPICS.clear();
    }

    /** An album row of a list: the album as a catalog, whose items the album screen lists. */
    private Intent openAlbum(int style, JSONObject... items) throws Exception {
        NewsRoutes.CATALOGS.put("31", new ArrayList<>(Arrays.asList(items)));
        for (JSONObject item : items) {
            NewsRoutes.ARTICLES.put(item.getString("id"), item);
        }
        CatalogItem album = new CatalogItem();
        album.setCatid("31");
        album.setCatname("Harbour stories");
        return DetailTestSupport.open(home, album, style);
    }

    /** Taps the album list's first item. */
    private static void tapFirstItem(Activity screen) throws Exception {
        ListView list = screen.findViewById(R.id.albumListView);
        DetailTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
    }

    @Test
    public void anAlbumsVideoPlays() throws Exception {
        Intent opened = openAlbum(10010, VideoVodDetailActivityTest.video(111, "Album part 1"));
        DetailTestSupport.assertOpens(AlbumPlayActivity.class, opened);
        AlbumPlayActivity screen = Robolectric.buildActivity(AlbumPlayActivity.class, opened).setup().get();
        tapFirstItem(screen);
        DetailTestSupport.waitUntil(() -> screen.mBaiduPlayer.isPlaying());
    }

    @Test
    public void anAlbumsAudioPlaysThroughTheAudioService() throws Exception {
        JSONObject line = new JSONObject().put("title", "Standard").put("url", TRACK);
        JSONObject track = NewsRoutes.article(112, "Album track 3", 11).put("audio", new JSONObject().put("PC", new JSONArray().put(line)).toString());
        Intent opened = openAlbum(10011, track);
        DetailTestSupport.assertOpens(AlbumAudioActivity.class, opened);
        tapFirstItem(Robolectric.buildActivity(AlbumAudioActivity.class, opened).setup().get());
        Intent[] play = new Intent[1];
        DetailTestSupport.waitUntil(() -> {
            for (Intent next; (next = shadowOf(home.getApplication()).getNextStartedService()) != null; ) {
                if (AudioVodPlayService.class.getName().equals(next.getComponent().getClassName()) && next.getIntExtra("Action", -1) == 7) {
                    play[0] = next;
                }
            }
            return play[0] != null;
        });
        assertEquals(TRACK, play[0].getStringExtra("url"));
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() throws Exception {
        List<JSONObject> parts = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            parts.add(VideoVodDetailActivityTest.video(120 + i, "Part " + i));
        }
        AlbumPlayActivity screen = Robolectric.buildActivity(AlbumPlayActivity.class, openAlbum(10010, parts.toArray(new JSONObject[0]))).setup().get();
        ListView list = screen.findViewById(R.id.albumListView);
        DetailTestSupport.waitUntil(() -> items(list) == 6);
        TextView more = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        String idle = more.getText().toString();
        // the second page fails once: the server answers 500
        NewsRoutes.CATALOGS.put("31", new ArrayList<JSONObject>(parts) {
            @Override
            public JSONObject get(int index) {
                throw new IllegalStateException("server down");
            }
        });
        more.performClick();
        DetailTestSupport.waitUntil(() -> idle.equals(more.getText().toString()));
        NewsRoutes.CATALOGS.put("31", parts);
        more.performClick();
        DetailTestSupport.waitUntil(() -> items(list) == 8);
    }

    private static int items(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void anAlbumPushOpensTheAlbumsItems() throws Exception {
        NewsRoutes.TOPICS.put("31", new JSONObject().put("name", "Harbour stories").put("logo", ""));
        NewsRoutes.CATALOGS.put("31", new ArrayList<>(Arrays.asList(VideoVodDetailActivityTest.video(113, "Part 1"),
                VideoVodDetailActivityTest.video(114, "Part 2"))));
        // as a push for an album opens it: the album as a catalog, the navigate it belongs to
        CatalogItem album = new CatalogItem();
        album.setCatid("31");
        album.setCatname("Harbour stories");
        album.setCatalogStyle(10010);
        Intent intent = new Intent(home, AlbumItemDetailFragmentActivity.class).putExtra("data", album).putExtra("catalog", new CatalogItem());
        AlbumItemDetailFragmentActivity screen = Robolectric.buildActivity(AlbumItemDetailFragmentActivity.class, intent).setup().get();
        GridView items = DetailTestSupport.find(screen.getWindow().getDecorView(), GridView.class);
        DetailTestSupport.waitUntil(() -> items.getAdapter() != null && items.getAdapter().getCount() == 2);
    }
}
