package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.assembly.common.MD5Encoder;
import com.ixnevex.model.news.ArticleItem;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import standin.BaseRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest {
    private StandInServer server;
    private Application app;
    private DownloadManagers service;

    @Before
    public void setUp() throws Exception {
        server = NewsTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        x.Ext.init(app);
        // the splash starts the download service; the screens bind to it
        service = Robolectric.buildService(DownloadManagers.class).create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadManagers.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        NewsTestSupport.stopServer(server);
    }

    @Test
    public void cachesTheChosenVideoAndListsItAsCached() throws Exception {
        BaseRoutes.FILES.put("/files/v.mp4", "moving pictures");
        String url = server.url() + "files/v.mp4";
        ArticleItem article = new ArticleItem();
        article.setId(5);
        article.setTitle("Evening news");
        Intent intent = new Intent(app, VideoDownloadActivity.class)
                .putExtra("data", article)
                .putExtra("mp4", "[{\"title\":\"SD\",\"url\":\"" + url + "\"}]");
        VideoDownloadActivity screen = Robolectric.buildActivity(VideoDownloadActivity.class, intent).setup().get();
        NewsTestSupport.waitUntil(() -> screen.mDownloadService != null);
        assertEquals("SD", ((TextView) screen.findViewById(R.id.tx_selectrate)).getText().toString());

        // nothing chosen: starting does nothing
        screen.findViewById(R.id.bottoms).performClick();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        ListView versions = screen.findViewById(R.id.download_list);
        versions.getAdapter().getView(0, null, versions).findViewById(R.id.btn_positive).performClick();
        TextView start = screen.findViewById(R.id.tx_begin_catch);
        assertEquals(screen.getString(R.string.start_cache) + "（1）", start.getText().toString());
        screen.findViewById(R.id.bottoms).performClick();
        assertEquals(UserDownloadIngActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        DownloadDB db = new DownloadDB(app);
        NewsTestSupport.waitUntil(() -> db.getDownLoadData("downloadcomplete").size() == 1);
        DownLoad done = db.getDownLoadData("downloadcomplete").get(0);
        assertEquals("Evening news", done.getNames());
        assertTrue(db.getDownLoadData("downloading").isEmpty());
        File file = new File(Environment.getExternalStorageDirectory(), "appfactory/videocach/"
                + MD5Encoder.encode(url + done.getNames() + done.getId()) + ".mp4");
        assertEquals("moving pictures", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // the cached list shows it; chosen and deleted, it is gone
        UserDownloadEditActivity cached = Robolectric.buildActivity(UserDownloadEditActivity.class).setup().get();
        ListView rows = cached.findViewById(R.id.download_list);
        assertEquals(1, rows.getAdapter().getCount());
        TextView name = rows.getAdapter().getView(0, null, rows).findViewById(R.id.tx_names);
        assertEquals("Evening news", name.getText().toString());
        rows.performItemClick(null, 0, 0);
        TextView delete = cached.findViewById(R.id.tx_delet);
        assertEquals(cached.getString(R.string.delete) + "(1)", delete.getText().toString());
        delete.performClick();
        assertEquals(0, rows.getAdapter().getCount());
        assertTrue(db.getDownLoadData("downloadcomplete").isEmpty());
    }

    @Test
    public void aVideoAlreadyCachedIsNotQueuedAgain() throws Exception {
        ArticleItem article = new ArticleItem();
        article.setId(8);
        article.setTitle("Weather");
        DownLoad cached = new DownLoad();
        cached.setId(article.getId() + article.getCatalogId() + "");
        cached.setNames("Weather");
        cached.setUrl("x");
        cached.setTagId("1");
        new DownloadDB(app).saveData(cached, "downloadcomplete");
        Intent intent = new Intent(app, VideoDownloadActivity.class)
                .putExtra("data", article)
                .putExtra("mp4", "[{\"title\":\"SD\",\"url\":\"" + server.url() + "files/w.mp4\"}]");
        VideoDownloadActivity screen = Robolectric.buildActivity(VideoDownloadActivity.class, intent).setup().get();
        NewsTestSupport.waitUntil(() -> screen.mDownloadService != null);
        screen.findViewById(R.id.bottoms).performClick();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        List<DownLoad> queue = service.getQueues();
        assertTrue(queue.isEmpty());
    }

    private static DownLoad cached(String id, String name, String tagId) {
        DownLoad item = new DownLoad();
        item.setId(id);
        item.setNames(name);
        item.setXjName(name);
        item.setIsXj("0");
        item.setUrl("x" + id);
        item.setTagId(tagId);
        return item;
    }

    @Test
    public void aFailedRowDrawnInAPlayableRowsViewPlaysNothing() throws Exception {
        DownloadDB db = new DownloadDB(app);
        db.saveData(cached("8", "Weather", "1"), "downloadcomplete");
        db.saveData(cached("9", "Sports", "-1"), "downloadcomplete");
        UserDownloadActivity screen = Robolectric.buildActivity(UserDownloadActivity.class).setup().get();
        ListView rows = screen.findViewById(R.id.download_list);
        NewsTestSupport.waitUntil(() -> rows.getAdapter().getCount() == 2);
        int weather = "Weather".equals(screen.mCompleteDownLoad.get(0).getNames()) ? 0 : 1;
        // the list draws the failed row in the view that showed the cached one
        View recycled = rows.getAdapter().getView(1 - weather, rows.getAdapter().getView(weather, null, rows), rows);
        assertEquals(screen.getString(R.string.video_cache_faield), ((TextView) recycled.findViewById(R.id.tx_video_num)).getText().toString());
        recycled.findViewById(R.id.tx_toPlay).performClick();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
