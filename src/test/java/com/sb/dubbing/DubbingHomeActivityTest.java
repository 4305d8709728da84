package com.sb.dubbing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.pelrelia.app.user.model.UserInfo;
import com.sb.aidl.IDubbingController;
import com.sb.aidl.IDubbingRecordingListener;
import com.sb.service.DubbingService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.xutils.x;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.BaseRoutes;
import standin.NewsRoutes;
import standin.StandInServer;
import standin.TipOffRoutes;

/** The dubbing home, opened from a dubbing video in a list: its recorded dubbings and who made them; a new one recorded. */
@RunWith(RobolectricTestRunner.class)
public class DubbingHomeActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = NewsTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // the opening of a list item is dropped within 1.5 s of the last one, whichever test made it
        Field last = NewsItemClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        NewsTestSupport.stopServer(server);
        NewsRoutes.ARTICLES.clear();
        NewsRoutes.COMMENTS.clear();
        TipOffRoutes.FILES.clear();
    }

    private IDubbingController controller;

    /** The recording screen for the article, as the dubbing home opens it with the service's controller, recording over the cached video. */
    private ActivityController<DubbingRecordingActivity> record(String videoUrl, ArticleItem article) throws Exception {
        DubbingService service = Robolectric.buildService(DubbingService.class).create().get();
        controller = IDubbingController.Stub.asInterface(service.onBind(new Intent().putExtra("url", videoUrl)));
        controller.downLoadDubbingVideo(videoUrl);
        NewsTestSupport.waitUntil(() -> {
            try {
                return controller.cached();
            } catch (Exception e) {
                return false;
            }
        });
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(controller.getCachedFilePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Bundle binder = new Bundle();
        binder.putBinder("binder", controller.asBinder());
        ActivityController<DubbingRecordingActivity> screen = Robolectric.buildActivity(DubbingRecordingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DubbingRecordingActivity.class).putExtra("data", article).putExtra("binder", binder)).setup();
        screen.get().dubbingRecordBtn.performClick();
        NewsTestSupport.waitUntil(() -> screen.get().dubbingRecordBtn.isSelected());
        return screen;
    }

    private static JSONObject dubbing(String uid, String nickname) throws Exception {
        return new JSONObject().put("uid", uid).put("nickname", nickname).put("avatar", "").put("content", "android音频评论")
                .put("audioAddress", "[{\"url\":\"http://127.0.0.1/audio/" + uid + ".amr\"}]");
    }

    @Test
    public void aDubbingVideoListsItsDubbingsAndStartsTheRecording() throws Exception {
        String video = new JSONObject().put("poster", "").put("mp4Address", new org.json.JSONArray()
                .put(new JSONObject().put("url", server.url() + "files/dub.mp4"))).toString();
        NewsRoutes.ARTICLES.put("601", new JSONObject().put("id", 601).put("title", "配音秀").put("type", 5)
                .put("Attribute", "dubbing").put("video", video).put("customColumns", new JSONObject().put("dubbing_dankuangtubili", "2:1")));
        NewsRoutes.COMMENTS.put("601", new ArrayList<>(Arrays.asList(dubbing("5", "小芳"), dubbing("6", "阿强"), dubbing("5", "小芳"))));
        UserInfo user = new UserInfo();
        user.setUserid("7");
        user.saveUserInfo(RuntimeEnvironment.getApplication());

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleItem item = new ArticleItem();
        item.setId(601);
        item.setType(5);
        item.setAttribute("dubbing");
        Field last = NewsItemClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        NewsItemClickUtils.OpenItemNewsHandle(list, 5, item, new CatalogItem());
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(DubbingHomeActivity.class.getName(), opened.getComponent().getClassName());

        // the system binds the screen to the dubbing service, which keeps the video and the recordings
        DubbingService service = Robolectric.buildService(DubbingService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DubbingService.class), service.onBind(new Intent()));
        DubbingHomeActivity home = Robolectric.buildActivity(DubbingHomeActivity.class, opened).setup().get();
        NewsTestSupport.waitUntil(() -> home.recordedPlayList != null && home.recordedPlayList.getAdapter().getItemCount() == 3);
        RecyclerView dubbings = home.recordedPlayList;
        RecyclerView.ViewHolder row = dubbings.getAdapter().createViewHolder(dubbings, dubbings.getAdapter().getItemViewType(1));
        dubbings.getAdapter().bindViewHolder(row, 1);
        assertEquals("阿强", ((TextView) row.itemView.findViewById(R.id.dubbing_item_name)).getText().toString());
        // two people made the three dubbings
        NewsTestSupport.waitUntil(() -> home.horizonalDubbingListAdapter.getItemCount() == 2);
        assertEquals(home.getResources().getString(R.string.fwefhweuthuertojryuhtuihr, 2), home.recordTotalText.getText().toString());

        // the activity's note shows its picture at the ratio given
        home.activitynote.performClick();
        ActivityNoteDialog note = (ActivityNoteDialog) ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        ViewGroup.LayoutParams size = note.activityNoteImage.getLayoutParams();
        assertEquals(size.width / 2, size.height);

        home.startRecording();
        Intent recording = shadowOf(home).getNextStartedActivity();
        assertEquals(DubbingRecordingActivity.class.getName(), recording.getComponent().getClassName());
        assertNotNull(recording.getBundleExtra("binder"));
        assertEquals(601, ((ArticleItem) recording.getParcelableExtra("data")).getId());
        // closing lets go of the detail events, which any video's detail screen posts
        home.finish();
    }

    @Test
    public void aDubbingIsRecordedOverTheVideoUploadedAndPlayedBack() throws Exception {
        BaseRoutes.FILES.put("/files/dub.mp4", "a dubbing video of three seconds");
        String videoUrl = server.url() + "files/dub.mp4";
        NewsRoutes.ARTICLES.put("602", new JSONObject().put("id", 602).put("title", "配音秀").put("type", 5).put("Attribute", "dubbing")
                .put("video", new JSONObject().put("mp4Address", new org.json.JSONArray().put(new JSONObject().put("url", videoUrl))).toString()));
        UserInfo user = new UserInfo();
        user.setUserid("8");
        user.setNickname("小林");
        user.saveUserInfo(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // xUtils, which uploads the recording, as the program's start sets it up (AppDoSomethingImpl)
        x.Ext.init(RuntimeEnvironment.getApplication());

        ArticleItem article = new ArticleItem();
        article.setId(602);
        article.setType(5);
        article.setAttribute("dubbing");
        // recorded through the service the home screen bound, over the video it fetched
        DubbingRecordingActivity recording = record(videoUrl, article).get();
        // the voice is recorded for the video's length
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        NewsTestSupport.waitUntil(() -> recording.upload.getVisibility() == View.VISIBLE);
        // what the microphone gave (the platform recorder writes nothing here)
        Files.write(new File(recording.armFile).toPath(), "#!AMR voice".getBytes());
        recording.upload.performClick();
        NewsTestSupport.waitUntil(() -> NewsRoutes.COMMENTS.containsKey("602"));
        assertEquals("8", NewsRoutes.COMMENTS.get("602").get(0).optString("uid"));

        // the dubbing home lists the new dubbing, and its play button plays the voice the server keeps
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        NewsItemClickUtils.OpenItemNewsHandle(list, 5, article, new CatalogItem());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DubbingService.class), controller.asBinder());
        DubbingHomeActivity home = Robolectric.buildActivity(DubbingHomeActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        NewsTestSupport.waitUntil(() -> home.recordedPlayList != null && home.recordedPlayList.findViewHolderForAdapterPosition(0) != null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        home.recordedPlayList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dubbing_item_play).performClick();
        String played = home.recordPlayer.getStreamAddress();
        assertTrue(played.startsWith(server.url()));
        assertEquals("#!AMR voice", new String(new java.net.URL(played).openStream().readAllBytes()));
        home.finish();
    }

    @Test
    public void aRotatedDubbingHomeReleasesItsVideoPlayer() throws Exception {
        String videoUrl = server.url() + "files/dub.mp4";
        NewsRoutes.ARTICLES.put("604", new JSONObject().put("id", 604).put("title", "配音秀").put("type", 5).put("Attribute", "dubbing")
                .put("video", new JSONObject().put("mp4Address", new org.json.JSONArray().put(new JSONObject().put("url", videoUrl))).toString()));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoUrl), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        DubbingService service = Robolectric.buildService(DubbingService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DubbingService.class), service.onBind(new Intent()));
        ArticleItem article = new ArticleItem();
        article.setId(604);
        article.setType(5);
        ActivityController<DubbingHomeActivity> screen = Robolectric.buildActivity(DubbingHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DubbingHomeActivity.class).putExtra("data", article)).setup();
        NewsTestSupport.waitUntil(() -> screen.get().playerProxy != null);
        screen.get().dubbingVideoControlHolder.center_play.performClick();
        NewsTestSupport.waitUntil(() -> players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.STARTED);
        ShadowMediaPlayer video = players.get(players.size() - 1);
        screen.recreate();
        assertEquals(ShadowMediaPlayer.State.END, video.getState());
        screen.get().finish();
    }

    @Test
    public void leavingWhileRecordingEndsTheTake() throws Exception {
        BaseRoutes.FILES.put("/files/dub.mp4", "a dubbing video of three seconds");
        String videoUrl = server.url() + "files/dub.mp4";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ArticleItem article = new ArticleItem();
        article.setId(603);
        article.setType(5);
        ActivityController<DubbingRecordingActivity> screen = record(videoUrl, article);
        DubbingRecordingActivity recording = screen.get();
        // the take ends with the screen, which is ready to play, upload or record again on return
        screen.pause();
        assertFalse(recording.dubbingRecordBtn.isSelected());
        assertEquals(View.VISIBLE, recording.upload.getVisibility());
    }

    @Test
    public void aNewRecordingIsNotCutOffByTheTimeOfTheOneBefore() throws Exception {
        DubbingService service = Robolectric.buildService(DubbingService.class).create().get();
        IDubbingController controller = IDubbingController.Stub.asInterface(service.onBind(new Intent()));
        final List<String> ended = new ArrayList<>();
        controller.addRecordingListener(new IDubbingRecordingListener() {
            @Override
            public void recordingEnd(String filePath) {
                ended.add(new File(filePath).getName());
            }

            @Override
            public void recordingError(String info) {
                ended.add("error " + info);
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        });
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        controller.startRecording(new File(dir, "first.amr").getPath(), 3000);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        controller.startRecording(new File(dir, "second.amr").getPath(), 3000);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("[]", ended.toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[second.amr]", ended.toString());
    }
}
