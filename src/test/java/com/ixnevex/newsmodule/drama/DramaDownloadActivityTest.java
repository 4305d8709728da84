package com.ixnevex.newsmodule.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.UserDownloadIngActivity;
import com.ixnevex.newsmodule.model.DownLoad;
import com.ixnevex.newsmodule.service.DownloadManagers;
import com.ixnevex.newsmodule.utils.DownloadDB;
import com.ixnevex.newsmodule.utils.TransferTools;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.BaseRoutes;
import standin.NewsRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DramaDownloadActivityTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = NewsTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        x.Ext.init(app);
        DownloadManagers service = Robolectric.buildService(DownloadManagers.class).create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadManagers.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        NewsTestSupport.stopServer(server);
    }

    @Test
    public void cachesTheChosenEpisodesOfTheDrama() throws Exception {
        ArrayList<DramaHelper.DramaRelatedInfos> episodes = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            DramaHelper.DramaRelatedInfos episode = new DramaHelper.DramaRelatedInfos();
            episode.articleid = "10" + i;
            episode.catalogid = "4";
            episode.title = "Episode " + i;
            episodes.add(episode);
            BaseRoutes.FILES.put("/files/e" + i + ".mp4", "episode " + i);
            NewsRoutes.EPISODES.put("10" + i, Collections.singletonList(
                    new JSONObject().put("title", "HD").put("url", server.url() + "files/e" + i + ".mp4")));
        }
        // the drama page hands over its episodes, as DramaPlayActivity does
        TransferTools.setPositiveInfos(episodes);
        TransferTools.DramaNames = "Harbour";

        DramaDownloadActivity screen = Robolectric.buildActivity(DramaDownloadActivity.class).setup().get();
        TextView rate = screen.findViewById(R.id.tx_selectrate);
        NewsTestSupport.waitUntil(() -> "HD".contentEquals(rate.getText()) && screen.mDownloadService != null);
        GridView grid = screen.findViewById(R.id.download_list);
        assertEquals(3, grid.getAdapter().getCount());

        grid.getAdapter().getView(0, null, grid).findViewById(R.id.btn_positive).performClick();
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.btn_positive).performClick();
        screen.findViewById(R.id.bottoms).performClick();
        assertEquals(UserDownloadIngActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        DownloadDB db = new DownloadDB(app);
        NewsTestSupport.waitUntil(() -> db.getDownLoadGroupData("downloadcomplete", "Harbour").size() == 2);
        List<String> names = new ArrayList<>();
        for (DownLoad done : db.getDownLoadGroupData("downloadcomplete", "Harbour")) {
            names.add(done.getNames());
            assertEquals("1", done.getTypes());
        }
        Collections.sort(names);
        assertEquals("Harbour" + screen.getString(R.string.turn) + "1" + screen.getString(R.string.episode_num), names.get(0));
        assertEquals("Harbour" + screen.getString(R.string.turn) + "3" + screen.getString(R.string.episode_num), names.get(1));
        assertTrue(db.getDownLoadData("downloading").isEmpty());
    }

    @Test
    public void aScreenOpenedAfterItsEpisodesWereTakenShowsAnEmptyGrid() {
        // the episodes handed over were already taken by an earlier screen
        TransferTools.setDataNull();
        DramaDownloadActivity screen = Robolectric.buildActivity(DramaDownloadActivity.class).setup().get();
        assertEquals(0, screen.<GridView>findViewById(R.id.download_list).getAdapter().getCount());
    }
}
