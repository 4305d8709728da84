package com.ixnevex.cloud.ijkplayersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixnevex.cloud.ijkplayer.R;
import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;
import com.ixnevex.cloud.ijkplayersdk.untils.Tools;
import com.ixnevex.cloud.ijkplayersdk.video.MultiVideoMannager;
import com.ixnevex.cloud.ijkplayersdk.video.MultiVideoPlayer;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.cloud.ijkplayersdk.video.inter.AdCliclkListenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import master.flame.danmaku.ui.widget.DanmakuSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private static final String VIDEO = "http://video-cdn.example/vod/sample.flv";

    /** The player on the sample video of 60 s, once its start has run. */
    private static ActivityController<PlayerActivity> open() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** A MultiVideoPlayer on the sample video in the given screen, once its texture has come up. */
    private static MultiVideoPlayer multiPlayer(Activity host) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MultiVideoPlayer player = new MultiVideoPlayer(host);
        host.setContentView(player);
        player.setUrl(VIDEO);
        player.onSurfaceTextureAvailable(new SurfaceTexture(0), 180, 101);
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    @Test
    public void playsPausesAndSeeksWithTheBarrageFollowing() {
        ActivityController<PlayerActivity> controller = open();
        PlayerActivity activity = controller.get();

        // the start ad has no image, so the video itself plays, with its barrage layer running
        VideoPlayer player = activity.findViewById(R.id.videoPlayer);
        assertTrue(player.isPlaying());
        DanmakuSurfaceView barrage = activity.findViewById(R.id.danmu);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long barrageTime = barrage.getCurrentTime();
        assertTrue(barrageTime > 0);

        // the control bar's play button pauses the video and the barrage with it
        activity.findViewById(R.id.toggleButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
        long pausedAt = barrage.getCurrentTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(pausedAt, barrage.getCurrentTime());

        // dragging the progress bar to 30 s moves the video and the barrage there
        SeekBar seekBar = activity.findViewById(R.id.seekbar);
        seekBar.setProgress(30);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, player.getcurrentPlayPosition());
        assertEquals(30000, barrage.getCurrentTime());

        // and play goes on from there
        activity.findViewById(R.id.toggleButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        controller.pause().stop().destroy();
    }

    @Test
    public void theTotalTimeLabelShowsTheLengthThePageGives() {
        ActivityController<PlayerActivity> controller = open();
        PlayerActivity activity = controller.get();

        // an article that says its video lasts 90 s, while the stream holds 60 s
        VideoPlayer player = activity.findViewById(R.id.videoPlayer);
        player.setConfigDuration(90);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView total = activity.findViewById(R.id.player_totoal_timelabel);
        assertEquals(Tools.convertTimeFormat(90, player.getTimeLabelShowHour()), total.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void theBarrageToggleAndTheQualityLabelAnswerTaps() {
        ActivityController<PlayerActivity> controller = open();
        PlayerActivity activity = controller.get();

        // the barrage switch turns off and on again
        View barrageToggle = activity.findViewById(R.id.btn_Barrage);
        barrageToggle.performClick();
        barrageToggle.performClick();

        // the quality label opens the list of lines and closes it again
        View quality = activity.findViewById(R.id.videoQualityTitle);
        View lines = activity.findViewById(R.id.streamLine);
        quality.performClick();
        assertEquals(View.VISIBLE, lines.getVisibility());
        quality.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, lines.getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void aPauseAdOpensItsOwnLinkOnly() {
        ActivityController<PlayerActivity> controller = open();
        PlayerActivity activity = controller.get();
        VideoPlayer player = activity.findViewById(R.id.videoPlayer);
        final List<String> opened = new ArrayList<>();
        player.setAdCliclkListenter(new AdCliclkListenter() {
            @Override
            public void OnAdCliclkListenter(String linkUrl, boolean isVideo, AdItem data) {
                opened.add(linkUrl);
            }
        });

        // a pause ad with a link opens it when tapped, and is closed by its button
        Ad linked = new Ad();
        linked.url = "pause_ad.png";
        linked.linkUrl = "http://ad.example/first";
        player.showAdPausevertiseView(linked);
        activity.findViewById(R.id.ad_image).performClick();
        assertEquals("[http://ad.example/first]", opened.toString());
        activity.findViewById(R.id.ad_close_img_btn).performClick();

        // a later pause ad without a link opens nothing
        opened.clear();
        Ad plain = new Ad();
        plain.url = "pause_ad.png";
        player.showAdPausevertiseView(plain);
        activity.findViewById(R.id.ad_image).performClick();
        assertTrue(opened.toString(), opened.isEmpty());
        controller.pause().stop().destroy();
    }

    @Test
    public void theAdScreenPlaysItsStreamAtOnce() {
        String stream = "http://live-stream.example/sample_web.m3u8";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(600000, 0));
        PlayerAdActivity activity = Robolectric.buildActivity(PlayerAdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        VideoPlayer player = activity.findViewById(R.id.videoPlayer);
        assertTrue(player.isPlaying());
        assertEquals(1, player.getMediaItemList().size());
    }

    @Test
    public void theBarrageScreenRunsItsBarrageAndOpensThePlayer() {
        CeshiActivtiy activity = Robolectric.buildActivity(CeshiActivtiy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DanmakuSurfaceView barrage = activity.findViewById(R.id.danmu);
        assertTrue(barrage.getCurrentTime() > 0);

        activity.findViewById(R.id.btn).performClick();
        assertEquals(PlayerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingTheSmallWindowStopsItsProgressTicks() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // its texture comes up, the video plays, and its progress ticks each second
        MultiVideoPlayer player = multiPlayer(host);
        player.startWindow(player);
        player.setOnWindowCloseListner(new MultiVideoPlayer.OnWindowCloseListner() {
            @Override
            public void onClose() {
            }
        });

        // the small window's close button stops the video and its ticks
        player.findViewById(R.id.VideoClose).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(player.mHandler.hasMessages(player.UPDATE_PROCESS_BAR));
    }

    @Test
    public void aPausedSmallWindowWithNoViewChangeListenerLeavesFullScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MultiVideoPlayer player = multiPlayer(host);
        player.startWindow(player);

        // the window goes full screen, is paused there, and comes back to its corner still paused
        player.findViewById(R.id.VideofullScreen).performClick();
        player.findViewById(R.id.toggleButton).performClick();
        player.findViewById(R.id.full_screen_btn).performClick();
        assertEquals(player.dip2px(host, 180), player.getLayoutParams().width);
        assertTrue(player.isPause);
    }

    @Test
    public void aRebuiltPlayerReleasesItsOldTexture() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MultiVideoPlayer player = multiPlayer(host);
        final List<SurfaceTexture> released = new ArrayList<>();
        SurfaceTexture texture = new SurfaceTexture(0) {
            @Override
            public void release() {
                released.add(this);
                super.release();
            }
        };
        player.mVideoTexture.setSurfaceTexture(texture);

        // moving into the small window replaces the texture view, and the old texture goes
        player.startWindow(player);
        assertEquals(1, released.size());
    }

    @Test
    public void aNewViewOnThePlayingVideoGetsItsSeekBar() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        multiPlayer(host);

        // a new view takes over the playing video, as the list makes one after full screen
        MultiVideoPlayer newView = new MultiVideoPlayer(host);
        newView.setIsNewView();
        host.setContentView(newView);
        newView.onSurfaceTextureAvailable(new SurfaceTexture(0), 180, 101);

        // dragging its seek bar to 30 s moves the video there
        SeekBar seekBar = newView.findViewById(R.id.seekbar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        assertNotNull(drag);
        drag.onProgressChanged(seekBar, 30000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, MultiVideoMannager.getInstace().getMediaPlayer().getCurrentPosition());
    }

    @Test
    public void aTallVideoFillsTheScreenAndGoesBackToItsWindow() {
        // the sample video is 540 wide and 960 high
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                ReflectionHelpers.setField(shadow, "videoWidth", 540);
                ReflectionHelpers.setField(shadow, "videoHeight", 960);
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MultiVideoPlayer player = multiPlayer(host);
        player.startWindow(player);

        player.findViewById(R.id.VideofullScreen).performClick();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);

        player.findViewById(R.id.full_screen_btn).performClick();
        assertEquals(player.dip2px(host, 180), player.getLayoutParams().width);
        assertEquals(player.dip2px(host, 101), player.getLayoutParams().height);
    }

    @Test
    public void theTimeLabelsReadTheSameInAHalfHourTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            MultiVideoPlayer player = multiPlayer(host);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TextView total = player.findViewById(R.id.player_totoal_timelabel);
            assertEquals("01:00", total.getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
