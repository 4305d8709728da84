package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.cloud.ijkplayers.listener.PlayerListener;
import com.ixnevex.cloud.ijkplayersdk.music.MusicPlayer;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.service.AbsAudioPlayService;
import com.ixnevex.newsmodule.service.AudioLivePlayService;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.utils.AudioFloatWinUtils;
import com.ixnevex.newsmodule.utils.DetailTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.NewsRoutes;

@RunWith(RobolectricTestRunner.class)
public class AudioDetailActivityTest {
    private static final String TRACK = "http://audio.example/vod/81.mp3";
    private static final String RADIO = "http://audio.example/live/fm1.m3u8";
    private Activity home;

    @Before
    public void setUp() throws Exception {
        home = DetailTestSupport.startServers();
        DetailTestSupport.signIn(home, "7");
        new AppConfig(home).setAutoplay(true);
        // on Wi-Fi, where the audio screens play without asking
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TRACK), new ShadowMediaPlayer.MediaInfo(180000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RADIO), new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    @After
    public void tearDown() {
        new AppConfig(home).setAutoplay(false);
        NewsRoutes.ARTICLES.clear();
    }

    private static JSONObject audio(long id, String title, int type, String url) throws Exception {
        JSONObject line = new JSONObject().put("title", "Standard").put("url", url);
        return NewsRoutes.article(id, title, type).put("url", "http://news.example/" + id + ".html")
                .put("audio", new JSONObject().put("PC", new JSONArray().put(line)).toString());
    }

    /** The service start with that "Action" that the screen asked for. */
    private Intent serviceStart(Class<? extends Service> service, int action) throws Exception {
        Intent[] found = new Intent[1];
        DetailTestSupport.waitUntil(() -> {
            for (Intent next; (next = shadowOf(home.getApplication()).getNextStartedService()) != null; ) {
                if (service.getName().equals(next.getComponent().getClassName()) && next.getIntExtra("Action", -1) == action) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void anAudioOnDemandPlaysThroughItsServiceWithTheNotification() throws Exception {
        Intent opened = DetailTestSupport.open(home, audio(81, "Morning talk", 11, TRACK), 11);
        DetailTestSupport.assertOpens(AudioVodDetailActivity.class, opened);
        Robolectric.buildActivity(AudioVodDetailActivity.class, opened).setup();
        Intent play = serviceStart(AudioVodPlayService.class, 7);
        assertEquals(TRACK, play.getStringExtra("url"));

        AudioVodPlayService service = Robolectric.buildService(AudioVodPlayService.class, play).create().startCommand(0, 1).get();
        DetailTestSupport.waitUntil(() -> service.musicPlayer != null && service.musicPlayer.isPlaying());
        DetailTestSupport.waitUntil(() -> shadowOf(service).getLastForegroundNotification() != null);
    }

    /** The on-demand service playing the track, as the audio screen starts it (Action 7). */
    private ServiceController<AudioVodPlayService> playing() throws Exception {
        Intent play = new Intent().putExtra("Action", 7).putExtra("url", TRACK)
                .putExtra("data", ArticleItem.parse(audio(84, "Noon talk", 11, TRACK).toString()));
        ServiceController<AudioVodPlayService> controller = Robolectric.buildService(AudioVodPlayService.class, play).create().startCommand(0, 1);
        DetailTestSupport.waitUntil(() -> controller.get().musicPlayer != null && controller.get().musicPlayer.isPlaying());
        return controller;
    }

    @Test
    public void anAnsweredCallPausesTheAudioOnDemandAndItPlaysOnAfterTheCall() throws Exception {
        AudioVodPlayService service = playing().get();
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) home.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertFalse(service.musicPlayer.isPlaying());
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "5550100");
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, "5550100");
        DetailTestSupport.waitUntil(service.musicPlayer::isPlaying);
    }

    @Test
    public void theAudioOnDemandStopsWithItsService() throws Exception {
        ServiceController<AudioVodPlayService> controller = playing();
        MusicPlayer player = controller.get().musicPlayer;
        controller.destroy();
        assertFalse(player.isPlaying());
    }

    @Test
    public void stoppingTheAudioStillTellsItsListeners() throws Exception {
        MusicPlayer player = playing().get().musicPlayer;
        List<String> heard = new ArrayList<>();
        player.setOnPlayerListener((PlayerListener) Proxy.newProxyInstance(PlayerListener.class.getClassLoader(),
                new Class<?>[] {PlayerListener.class}, (proxy, method, args) -> heard.add(method.getName())));
        player.stop();
        assertTrue(heard.toString(), heard.contains("onpause"));
    }

    @Test
    public void resumingAFinishedAudioOnDemandDoesNotShowItPlaying() throws Exception {
        AudioVodPlayService service = playing().get();
        // the three-minute track plays to its end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        service.onStartCommand(new Intent().putExtra("Action", 3), 0, 2);
        assertFalse(((AbsAudioPlayService.AudioPlayBinder) service.onBind(new Intent())).isPlay());
    }

    @Test
    public void aLiveAudioPlaysThroughItsServiceWithTheNotification() throws Exception {
        Intent opened = DetailTestSupport.open(home, audio(82, "City FM", 10, RADIO), 10);
        DetailTestSupport.assertOpens(AudioLiveDetailActivity.class, opened);
        Robolectric.buildActivity(AudioLiveDetailActivity.class, opened).setup();
        Intent play = serviceStart(AudioLivePlayService.class, 1);
        assertEquals(RADIO, play.getStringExtra("url"));

        AudioLivePlayService service = Robolectric.buildService(AudioLivePlayService.class, play).create().startCommand(0, 1).get();
        DetailTestSupport.waitUntil(() -> service.musicPlayer != null && service.musicPlayer.isPlaying());
        DetailTestSupport.waitUntil(() -> shadowOf(service).getLastForegroundNotification() != null);
    }

    /** The live service playing the radio, as the live audio screen starts it (Action 1). */
    private AudioLivePlayService playingLive() throws Exception {
        Intent play = new Intent().putExtra("Action", 1).putExtra("url", RADIO)
                .putExtra("data", ArticleItem.parse(audio(85, "City FM", 10, RADIO).toString()));
        AudioLivePlayService service = Robolectric.buildService(AudioLivePlayService.class, play).create().startCommand(0, 1).get();
        DetailTestSupport.waitUntil(() -> service.musicPlayer != null && service.musicPlayer.isPlaying());
        return service;
    }

    @Test
    public void playingThePausedLiveAudioAgainShowsItPlaying() throws Exception {
        AudioLivePlayService service = playingLive();
        service.onStartCommand(new Intent().putExtra("Action", 2), 0, 2);
        service.onStartCommand(new Intent().putExtra("Action", 1).putExtra("url", RADIO)
                .putExtra("data", ArticleItem.parse(audio(85, "City FM", 10, RADIO).toString())), 0, 3);
        DetailTestSupport.waitUntil(service.musicPlayer::isPlaying);
        assertTrue(((AbsAudioPlayService.AudioPlayBinder) service.onBind(new Intent())).isPlay());
    }

    @Test
    public void resumingAFinishedLiveAudioDoesNotShowItPlaying() throws Exception {
        AudioLivePlayService service = playingLive();
        // the ten-minute stream plays to its end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        service.onStartCommand(new Intent().putExtra("Action", 3), 0, 2);
        assertFalse(((AbsAudioPlayService.AudioPlayBinder) service.onBind(new Intent())).isPlay());
    }

    @Test
    public void theAudioFloatWindowBringsThePlayingAudioBack() throws Exception {
        // the home screen shows it when an audio page goes to the background while playing
        AudioFloatWinUtils floatWin = new AudioFloatWinUtils(home);
        floatWin.showFloatWin();
        floatWin.articleItem = ArticleItem.parse(audio(83, "Evening talk", 11, TRACK).toString());
        floatWin.catalogItem = new CatalogItem();
        assertNotNull(floatWin.topFloatWin.getParent());

        DetailTestSupport.tapLater();
        floatWin.topFloatWin.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        DetailTestSupport.assertOpens(AudioVodDetailActivity.class, opened);
        assertTrue(opened.getBooleanExtra("fromAudioWinUtils", false));
        floatWin.closeDesk();
        assertEquals(null, floatWin.topFloatWin.getParent());
    }
}
