package com.ixnevex.newsmodule.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;

import com.ixnevex.assembly.common.MD5Encoder;
import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.model.DownLoad;
import com.ixnevex.newsmodule.model.PgyerUpdateBean;
import com.ixnevex.newsmodule.utils.DownloadDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.xutils.x;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.BaseRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NewsServicesTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = NewsTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        x.Ext.init(app);
    }

    @After
    public void tearDown() {
        NewsTestSupport.stopServer(server);
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void theOlderDownloadServiceWorksThroughItsQueueAndMarksWhatFailed() throws Exception {
        BaseRoutes.FILES.put("/files/a.mp4", "clip a");
        DownloadDB db = new DownloadDB(app);
        String[] urls = {server.url() + "files/a.mp4", server.url() + "files/none.mp4"};
        for (int i = 0; i < urls.length; i++) {
            DownLoad item = new DownLoad();
            item.setId("d" + i);
            item.setNames("Clip " + i);
            item.setXjName("Clip " + i);
            item.setTypes("1");
            item.setUrl(urls[i]);
            item.setTagId("1");
            db.saveData(item, "downloading");
        }
        Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        NewsTestSupport.waitUntil(() -> db.getDownLoadData("downloading").isEmpty());

        assertEquals("clip a", read(new File(Environment.getExternalStorageDirectory(),
                "appfactory/videocach/" + MD5Encoder.encode(urls[0]) + ".mp4")));
        List<String> tags = new ArrayList<>();
        for (DownLoad done : db.getDownLoadData("downloadcomplete")) {
            tags.add(done.getId() + ":" + done.getTagId());
        }
        tags.sort(null);
        assertEquals(List.of("d0:1", "d1:-2"), tags);
    }

    @Test
    public void theOlderDownloadServiceMarksAnEpisodeWithoutAVideoAndGoesOn() throws Exception {
        BaseRoutes.FILES.put("/files/b.mp4", "clip b");
        DownloadDB db = new DownloadDB(app);
        // the content server knows no video of episode 201
        String[][] rows = {{"e0", "0", "201"}, {"e1", "1", server.url() + "files/b.mp4"}};
        for (String[] row : rows) {
            DownLoad item = new DownLoad();
            item.setId(row[0]);
            item.setNames(row[0]);
            item.setXjName(row[0]);
            item.setTypes(row[1]);
            item.setUrl(row[2]);
            item.setTagId("4");
            item.setRate("0");
            db.saveData(item, "downloading");
        }
        Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        NewsTestSupport.waitUntil(() -> db.getDownLoadData("downloading").isEmpty());

        List<String> tags = new ArrayList<>();
        for (DownLoad done : db.getDownLoadData("downloadcomplete")) {
            tags.add(done.getId() + ":" + done.getTagId());
        }
        tags.sort(null);
        assertEquals(List.of("e0:-1", "e1:4"), tags);
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
        shadowOf(cm).setNetworkInfo(type, info);
    }

    private static Intent update(String url) {
        PgyerUpdateBean bean = new PgyerUpdateBean();
        bean.setDownloadURL(url);
        bean.setVersionName("2.0");
        return new Intent().putExtra(Intent.ACTION_GET_CONTENT, bean);
    }

    @Test
    public void onWifiTheUpdateIsFetchedAndAnnounced() throws Exception {
        BaseRoutes.FILES.put("/files/app.apk", "new app");
        network(ConnectivityManager.TYPE_WIFI);
        List<PgyerUpdateBean> announced = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent.getParcelableExtra(Intent.ACTION_GET_CONTENT));
            }
        }, new IntentFilter("com.ixnevex.chinalmcloud.updateapps"));

        UpdateService service = Robolectric.buildService(UpdateService.class, update(server.url() + "files/app.apk"))
                .create().startCommand(0, 1).get();
        NewsTestSupport.waitUntil(() -> !announced.isEmpty());
        assertEquals("2.0", announced.get(0).getVersionName());
        assertEquals("new app", read(new File(Environment.getExternalStorageDirectory(), "appfactory/download/jntv.apk")));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void offWifiNothingIsFetched() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        UpdateService service = Robolectric.buildService(UpdateService.class, update(server.url() + "files/app.apk"))
                .create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "appfactory/download/jntv.apk").exists());
    }
}
