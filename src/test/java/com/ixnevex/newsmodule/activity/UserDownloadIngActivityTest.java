package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.model.DownLoad;
import com.ixnevex.newsmodule.service.DownloadManagers;
import com.ixnevex.newsmodule.utils.DownloadDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UserDownloadIngActivityTest {
    private StandInServer server;

    @After
    public void tearDown() {
        NewsTestSupport.stopServer(server);
    }

    @Test
    public void aFailedDownloadWaitsPausedAndTheQueueCanBeCleared() throws Exception {
        server = NewsTestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        x.Ext.init(app);
        DownloadDB db = new DownloadDB(app);
        for (int i = 1; i <= 2; i++) {
            DownLoad item = new DownLoad();
            item.setId("v" + i);
            item.setNames("Video " + i);
            item.setTypes("1");
            item.setUrl(server.url() + "files/gone" + i + ".mp4");
            item.setIsXj("0");
            db.saveData(item, "downloading");
        }
        // the service picks the queue up at start; the file server has no such file
        DownloadManagers service = Robolectric.buildService(DownloadManagers.class).create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadManagers.class), service.onBind(null));
        NewsTestSupport.waitUntil(() -> !service.errInfo.isEmpty());
        assertEquals(2, service.getQueues().size());

        UserDownloadIngActivity screen = Robolectric.buildActivity(UserDownloadIngActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.download_list);
        NewsTestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        // paused: the button offers to go on
        String pause = ((TextView) screen.findViewById(R.id.tx_pause)).getText().toString();
        assertTrue(pause, pause.equals(screen.getString(R.string.resume_all)) || pause.equals(screen.getString(R.string.resume_download)));

        // edit, all, delete
        screen.findViewById(R.id.mMoreText).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottoms).getVisibility());
        screen.findViewById(R.id.tx_select_all).performClick();
        assertEquals(screen.getString(R.string.delete) + "(2)", ((TextView) screen.findViewById(R.id.tx_delet)).getText().toString());
        screen.findViewById(R.id.tx_delet).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(service.getQueues().isEmpty());
        assertTrue(db.getDownLoadData("downloading").isEmpty());
    }

    @Test
    public void aFailedEpisodeLookupWaitsPaused() throws Exception {
        server = NewsTestSupport.startServer();
        // the content server can't be reached for the episode's video address
        server.route("/api/content/drama-info", call -> {
            throw new IllegalStateException("down");
        });
        Application app = RuntimeEnvironment.getApplication();
        x.Ext.init(app);
        DownLoad episode = new DownLoad();
        episode.setId("e1");
        episode.setNames("Episode 1");
        episode.setTypes("0");
        episode.setUrl("101");
        episode.setTagId("4");
        episode.setRate("0");
        episode.setIsXj("1");
        new DownloadDB(app).saveData(episode, "downloading");

        DownloadManagers service = Robolectric.buildService(DownloadManagers.class).create().startCommand(0, 1).get();
        NewsTestSupport.waitUntil(() -> !service.errInfo.isEmpty());
        assertEquals(1, service.getQueues().size());
    }
}
