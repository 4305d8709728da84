package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.model.DownLoad;
import com.ixnevex.newsmodule.service.DownloadManagers;
import com.ixnevex.newsmodule.utils.DetailTestSupport;
import com.ixnevex.newsmodule.utils.DownloadDB;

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
public class KeptVideosTest {
    private Activity home;

    @Before
    public void setUp() throws Exception {
        home = DetailTestSupport.startServers();
        DetailTestSupport.signIn(home, "7");
    }

    @After
    public void tearDown() {
        new AppConfig(home).setAutoplay(false);
        NewsRoutes.ARTICLES.clear();
    }

    private static DownLoad kept(String id, String name, String group) {
        DownLoad item = new DownLoad();
        item.setId(id);
        item.setNames(name);
        item.setTypes("1");
        item.setTagId(id);
        item.setUrl("http://video.example/" + id + ".mp4");
        item.setIsXj(group == null ? "0" : "1");
        item.setXjName(group == null ? name : group);
        return item;
    }

    @Test
    public void theDownloadsListWhatWasKeptAndADramaListsItsEpisodes() throws Exception {
        DownloadDB db = new DownloadDB(home);
        db.saveData(kept("v1", "Harbour tour", null), "downloadcomplete");
        db.saveData(kept("e1", "Episode 1", "Lighthouse"), "downloadcomplete");
        db.saveData(kept("e2", "Episode 2", "Lighthouse"), "downloadcomplete");
        DownloadManagers service = Robolectric.buildService(DownloadManagers.class).create().get();
        shadowOf(home.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(home, DownloadManagers.class), service.onBind(null));

        // the user centre's "download" entry
        UserDownloadActivity screen = Robolectric.buildActivity(UserDownloadActivity.class, new Intent(home, UserDownloadActivity.class)).setup().get();
        ListView list = screen.findViewById(R.id.download_list);
        DetailTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        int drama = -1;
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.tx_video_title)).getText().toString().contains("Lighthouse")) {
                drama = i;
                row.findViewById(R.id.tx_toPlay).performClick();
            }
        }
        Intent opened = shadowOf(screen).getNextStartedActivity();
        DetailTestSupport.assertOpens(UserDownloadDramaDetailsActivity.class, opened);
        assertEquals("Lighthouse", opened.getStringExtra("name"));

        UserDownloadDramaDetailsActivity episodes = Robolectric.buildActivity(UserDownloadDramaDetailsActivity.class, opened).setup().get();
        ListView episodeList = episodes.findViewById(R.id.download_list);
        DetailTestSupport.waitUntil(() -> episodeList.getAdapter() != null && episodeList.getAdapter().getCount() == 2);
    }

    @Test
    public void editingAnEpisodesListOffersCancel() {
        UserDownloadDramaDetailsActivity episodes = Robolectric.buildActivity(UserDownloadDramaDetailsActivity.class,
                new Intent(home, UserDownloadDramaDetailsActivity.class).putExtra("name", "Lighthouse")).setup().get();
        TextView more = episodes.findViewById(R.id.mMoreText);
        more.performClick();
        assertEquals(episodes.getString(R.string.cancel), more.getText().toString());
    }

    @Test
    public void theWatchHistoryListsTheVideoWatched() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VideoVodDetailActivityTest.VIDEO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        new AppConfig(home).setAutoplay(true);
        VideoVodDetailActivity player = Robolectric.buildActivity(VideoVodDetailActivity.class,
                DetailTestSupport.open(home, VideoVodDetailActivityTest.video(58, "Boat race"), 5)).setup().get();
        DetailTestSupport.waitUntil(() -> player.mBaiduPlayer.isPlaying());

        // the user centre's "playHistory" entry
        UserWatchHistoryActivity screen = Robolectric.buildActivity(UserWatchHistoryActivity.class, new Intent(home, UserWatchHistoryActivity.class)).setup().get();
        ExpandableListView list = screen.findViewById(R.id.watchHistoryList);
        DetailTestSupport.waitUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("Boat race", ((TextView) row.findViewById(R.id.newsTitile)).getText().toString());
    }
}
